/*
 * Runs on MainHandler after JNICallback.onSecondDetect. It records one SPEED_TEST_NEW_NODE
 * statistics event whose value is "Y" when a new node was reported and "N" otherwise.
 */
package cn.valnetia.gamemaster.vpn;

import android.content.Context;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

/**
 * 节点测速
 *
 */
class SecondDetectRunnable implements Runnable {
    final JNICallback callback;
    private final boolean newNode;

    SecondDetectRunnable(final JNICallback callback, final boolean newNode) {
        this.callback = callback;
        this.newNode = newNode;
    }

    @Override
    public void run() {
        final Context context = AppMain.getContext();
        StatisticDefault.addEvent(
                context,
                StatisticEvent.SPEED_TEST_NEW_NODE,
                newNode ? "Y" : "N");
    }
}
