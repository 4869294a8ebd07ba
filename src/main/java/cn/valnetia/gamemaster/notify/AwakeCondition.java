/*
 * Decides on each scheduler pass whether to send the wake-up notification, and sends it. check
 * returns Boolean.TRUE only when all its gates pass, otherwise null. trigger records the send
 * time, posts the notification and logs a statistic event.
 */
package cn.valnetia.gamemaster.notify;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 唤醒条件：加速未开启、任务启动超过1天且距上次触发超过2天时，在12点或者18点发送通知
 */
class AwakeCondition extends AwakeTask {

    /**
     * 任务启动时间
     */
    private final long startTime;

    /**
     * 上次触发的时间
     */
    private static long lastTrigger;

    /**
     * 一天，ms
     */
    private final long dayGap = AwakeScheduler.INTERVAL * 24L;

    /**
     * 提示间隔：两天，ms
     */
    private final long twoDayGap = AwakeScheduler.INTERVAL * 48L;

    public AwakeCondition(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public Object check(long now) {
        boolean notRunning = !AccelTrigger.isAccelOn();
        boolean periodDay = now - this.startTime >= this.dayGap;
        // lastTrigger is static and starts at 0, so the first pass clears the two-day gap, and the
        // value survives a new scheduler task.
        boolean timeout2Day = now - lastTrigger >= this.twoDayGap;
        if (notRunning & periodDay & timeout2Day) {
            int hour = AwakeScheduler.currentHour();
            // After a send at 12, the 18 o'clock check fails the 48-hour gap, so at most one
            // notification goes out per two days.
            if (hour == 12 || hour == 18) {
                return Boolean.TRUE;
            }
        }
        return null;
    }

    @Override
    public void trigger(Object data) {
        // Uses the same clock as the now passed to check, so the gap comparison is consistent.
        lastTrigger = AwakeScheduler.currentTimeMillis();
        //发送唤醒通知
        NotificationHelper.showAwakeNotification();
        StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NOTIFICATION_AWAKE);
    }
}
