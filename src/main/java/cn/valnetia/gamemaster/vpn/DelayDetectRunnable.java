package cn.valnetia.gamemaster.vpn;

import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.game.AccelManager;

/**
 * 游戏延迟更新
 *
 */
class DelayDetectRunnable implements Runnable {

    final JNICallback callback;
    private final int result;

    DelayDetectRunnable(final JNICallback callback, final int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The raw native delay goes through AccelManager.recordDelay, and observers receive that
        // result, not the raw value.
        final long showDelayTime = AccelManager.getInstance().recordDelay(result);
        ObserverNotifier.getInstance().postGameDelay(showDelayTime);
    }
}
