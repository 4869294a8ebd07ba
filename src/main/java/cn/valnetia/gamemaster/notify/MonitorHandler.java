/*
 * Handles REPORT messages for ForegroundMonitor. While the reported game's process is still
 * running, it re-checks every 5 s. After two deferrals it gives up and logs a separate statistic
 * event. Once the process is gone it shows the report with the duration in seconds and the latest
 * delay reduction.
 */
package cn.valnetia.gamemaster.notify;

import android.os.Message;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.common.WeakHandler;

/**
 * 处理游戏报告消息的Handler
 */
class MonitorHandler extends WeakHandler {

    static class What {
        static final int REPORT = 0;        // 检查并发送游戏报告
    }

    MonitorHandler(ForegroundMonitor owner) {
        super(owner);
    }

    protected void handleMessage(ForegroundMonitor owner, Message msg) {
        if (msg.what == What.REPORT) {
            // A newer report may replace this one, and a finished one is set to null, so null
            // means nothing is left to do.
            if (owner.pendingReport != null) {
                if (owner.isGameRunning(owner.pendingReport.game)) {
                    // retryCount goes 0, 1, 2 over three checks, so the report is abandoned on the
                    // third check about 10 s after the first.
                    if (owner.pendingReport.retryCount >= 2) {
                        StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NOTIFICATION_REPORT_GAME2);
                        owner.pendingReport = null;
                    } else {
                        ++owner.pendingReport.retryCount;
                        // pendingReport stays in place, so the next delivery sees the raised
                        // count.
                        owner.handler.sendEmptyMessageDelayed(What.REPORT, 5000L);
                    }
                } else {
                    int delayReduction = owner.getDelayReduction(owner.pendingReport.game);
                    // Duration is in ms and divided by 1000, so 1,000,000 ms shows as 1000
                    // seconds.
                    NotificationHelper.showGameReport((int) owner.pendingReport.duration / 1000, delayReduction, owner.pendingReport.game);
                    StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NOTIFICATION_REPORT_GAME);
                    owner.pendingReport = null;
                }
            }

        }
    }

    @Override
    protected void onMessage(Object thiz, Message msg) {
        handleMessage((ForegroundMonitor) thiz, msg);
    }
}
