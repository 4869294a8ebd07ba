/*
 * Owns the single wake-up check task. start cancels any running task and launches a new
 * AwakeSchedulerTask on the shared pool, and stop cancels it and drops the reference. The task
 * also clears the reference itself when it is cancelled or finishes. The clock and hour helpers
 * give the conditions one time source.
 */
package cn.valnetia.gamemaster.notify;


import java.util.Calendar;

/**
 * 唤醒通知的定时检查任务
 */
public class AwakeScheduler {

    public static final AwakeScheduler INSTANCE = new AwakeScheduler();

    /**
     * Non-null while a task is live; AwakeSchedulerTask resets it to null in onCancelled or
     * onPostExecute if it still points to that task.
     */
    AwakeSchedulerTask task;

    /**
     * 检查周期：一小时，ms
     */
    public static long INTERVAL = 3600000L;

    private AwakeScheduler() {
    }

    /**
     * 返回当前时间的毫秒数
     */
    static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取小时数
     */
    static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取检查任务是否运行
     * @return true  运行
     *         false 未运行
     */
    public boolean isScheduled() {
        return task != null;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // Stopping first means a second start replaces the earlier loop rather than running two
        // side by side.
        stop();
        task = new AwakeSchedulerTask(this);
        // Uses the cached pool instead of AsyncTask's default serial executor, so this endless
        // loop does not hold up other AsyncTasks.
        task.executeOnExecutor(ExecutorHolder.getExecutor(), new Void[0]);
    }

    public void stop() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
