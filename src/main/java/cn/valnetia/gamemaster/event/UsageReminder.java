/*
 * Receives elapsed time through onProgress and raises at most one threshold notification per call.
 * It records the reached threshold in SettingsManager so that it is not announced again.
 */
package cn.valnetia.gamemaster.event;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.game.RefreshListener;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

/**
 * 加速使用时间提醒
 */

public class UsageReminder implements RefreshListener {


    // 当前提醒记录的阀门
    private final int[] thresholds = {30, 10, 3};

    // 提醒记录的时间单位（秒），大于 0 时替代默认的 3600 秒
    public static int customIntervalSeconds = -1;


    private void notifyIfNeeded(int intervalSeconds) {
        int currentReminderThreshold = SettingsManager.getInstance().getReminderThreshold();
        // Thresholds are checked from largest to smallest, and the loop stops at the one already
        // stored, so only larger thresholds can fire. With the 3600 s unit and nothing stored,
        // 40000 s passes 36000 s (10 units) but not 108000 s, so 10 is stored and notified.
        for (int nextThreshold : thresholds) {
            if (currentReminderThreshold == nextThreshold) {
                return;
            }
            // A positive customIntervalSeconds replaces the unit; 60 makes the thresholds 30, 10
            // and 3 minutes.
            int limitedIntervalSeconds = (customIntervalSeconds > 0) ? customIntervalSeconds : 3600;
            if ((limitedIntervalSeconds * nextThreshold) < intervalSeconds) {
                SettingsManager.getInstance().setReminderThreshold(nextThreshold);
                // 通知已达到阀门
                NotificationHelper.notifyThreshold(nextThreshold);
                // 汇报点
                StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NOTIFICATION_REPORT);
                break;
            }
        }
    }

    @Override
    public void onProgress(final int intervalSeconds) {
        notifyIfNeeded(intervalSeconds);
    }

    @Override
    public void onRefresh() {
        // 无动作
    }
}
