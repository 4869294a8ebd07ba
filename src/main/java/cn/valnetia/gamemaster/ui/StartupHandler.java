/*
 * Paces the start screen using two messages. Message 1 carries the start time and runs app
 * initialisation. Message 2 moves on to the next screen. Each message type is handled at most
 * once, tracked as bits in flags.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Message;
import android.os.SystemClock;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.StartSource;
import com.dalvolin.common.WeakHandler;

/**
 * 处理{@link ActivityStart}的消息的Handler
 */
class StartupHandler extends WeakHandler {

    private int flags;

    public StartupHandler(ActivityStart target) {
        super(target);
    }

    private void checkStartDelay(long startTime, ActivityStart target) {
        if (AppInitializer.INSTANCE.initFor(StartSource.START_ACTIVITY, target)) {
            // Keeps the start screen up for at least 1500 ms. For example, after 400 ms message 2
            // is sent with a 1100 ms delay, while after 1600 ms navigation happens at once. If
            // initFor returns false, nothing is scheduled here.
            final long delay = 1500L - (SystemClock.elapsedRealtime() - startTime);
            if (delay > 0) {
                sendEmptyMessageDelayed(2, delay);
            } else {
                target.navigateNext();
            }
        }
    }

    @Override
    protected void onMessage(Object obj, Message msg) {
        handleStartMessage((ActivityStart) obj, msg);
    }

    // 每种消息只处理一次
    protected void handleStartMessage(ActivityStart target, Message msg) {
        // The what values act as bit masks, with 1 and 2 on separate bits. Once a type's bit is
        // set, later copies of that message are dropped.
        if ((flags & msg.what) != 0) {
            return;
        }
        flags |= msg.what;
        switch (msg.what) {
            case 1:
                checkStartDelay(((Long) msg.obj), target);
                break;
            case 2:
                target.navigateNext();
                break;
            default:
                break;
        }
    }

}
