/*
 * Handler bound to a FloatWindowView through WeakHandler, which passes the view to onMessage.
 * Message 1 refreshes the current page state every second by re-posting itself, and message 2
 * reapplies the view's background.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

class UiHandler extends WeakHandler {

    public UiHandler(FloatWindowView activity) {
        super(activity);
    }

    protected void handleViewMessage(FloatWindowView activity, Message msg) {
        switch (msg.what) {
            case 1:
                PageState page = activity.currentPage;
                if (page != null) {
                    page.refresh();
                }
                // The re-post happens even when no page is set, so once sent, message 1 keeps
                // refreshing every 1000 ms.
                sendEmptyMessageDelayed(1, 1000L);
                break;
            case 2:
                activity.applyBackground();
                break;
        }
    }

    @Override
    protected void onMessage(Object activity, Message msg) {
        handleViewMessage((FloatWindowView) activity, msg);
    }
}
