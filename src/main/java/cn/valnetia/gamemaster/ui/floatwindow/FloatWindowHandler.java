/*
 * Dispatches the float window's timed messages to the window passed in by onMessage. The
 * constructor posts the first MSG_TICK, which then reposts itself every 3 seconds and calls the
 * current state's onReset each time, until dismiss removes all messages. MSG_HIDE dims the window,
 * MSG_DOCK snaps it to an edge, and MSG_SHOW_VIEW opens the details view from a ShowArgs.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

class FloatWindowHandler extends WeakHandler {

    final static int MSG_HIDE = 1;
    final static int MSG_DOCK = 2;
    final static int MSG_TICK = 3;
    final static int MSG_SHOW_VIEW = 4;

    public FloatWindowHandler(FloatWindow owner) {
        super(owner);
        sendEmptyMessageDelayed(MSG_TICK, 3000);
    }

    @Override
    protected void onMessage(Object owner, Message msg) {
        handleWindowMessage((FloatWindow) owner, msg);
    }

    protected void handleWindowMessage(FloatWindow owner, Message msg) {
        switch (msg.what) {
            case MSG_HIDE:
                owner.fadeAlpha(false);
                break;
            case MSG_DOCK:
                owner.repositionAfterLayout();
                break;
            case MSG_TICK: {
                WindowState state = owner.state;
                if (state != null) {
                    state.onReset();
                }
                sendEmptyMessageDelayed(MSG_TICK, 3000);
                break;
            }
            case MSG_SHOW_VIEW: {
                final ShowArgs args = (ShowArgs) msg.obj;
                FloatWindowView.show(args.context, args.x, args.y, args.direction, args.gameInfo);
                break;
            }
            default:
                break;
        }
    }
}
