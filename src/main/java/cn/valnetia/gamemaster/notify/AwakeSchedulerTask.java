/*
 * Runs the wake-up check loop in the background. A pass evaluates the conditions in order against
 * one timestamp and hands non-null results to the main thread through publishProgress, where
 * onProgressUpdate calls trigger. After the pass the thread sleeps to the next interval boundary.
 * When cancelled or finished, the task clears the scheduler's reference only if it still points to
 * this task.
 */
package cn.valnetia.gamemaster.notify;

import android.os.AsyncTask;

/**
 * 检查条件线程
 */
class AwakeSchedulerTask extends AsyncTask {

    /**
     * 外部Task管理器
     */
    final AwakeScheduler scheduler;

    private final long startTime = AwakeScheduler.currentTimeMillis();
    private final AwakeTask[] conditions = new AwakeTask[1];

    public AwakeSchedulerTask(AwakeScheduler scheduler) {
        this.scheduler = scheduler;
        this.conditions[0] = new AwakeCondition(this.startTime);
    }

    /**
     * 把管理器中的任务引用置为null
     */
    private void clearScheduler() {
        // start may already have installed a newer task, so another task's reference is left
        // alone.
        if (scheduler.task == this) {
            scheduler.task = null;
        }
    }

    /**
     * 逐个检查 {@link #conditions}的检查结果，如果存在不为空，就发布进度以触发该条件
     * 线程休眠到下一个{@link AwakeScheduler#INTERVAL}整点
     */
    protected Void work(Void... params) {
        while (!isCancelled()) {
            // Read once per pass so every condition in the pass sees the same time.
            long now = AwakeScheduler.currentTimeMillis();
            int index = 0;
            while (true) {
                if (index >= this.conditions.length) {
                    try {
                        // Sleeps to the next multiple of INTERVAL since the epoch: at 20 min past,
                        // now % INTERVAL is 1,200,000, so it sleeps 2,400,000 ms.
                        Thread.sleep(AwakeScheduler.INTERVAL - now % AwakeScheduler.INTERVAL);
                    } catch (InterruptedException ignored) {
                        // cancel(true) 会中断休眠
                    }
                    break;
                }
                AwakeTask condition = this.conditions[index];
                Object conditionResult = condition.check(now);
                if (conditionResult != null) {
                    this.publishProgress(new Object[]{condition, conditionResult});
                }
                // Checked between conditions so a cancel stops the pass without evaluating the
                // rest.
                if (isCancelled()) {
                    return null;
                }
                ++index;
            }
            if (this.isCancelled()) {
                return null;
            }
        }
        return null;
    }

    protected void finish(Void result) {
        this.clearScheduler();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.work((Void[]) params);
    }

    @Override
    protected void onCancelled() {
        this.clearScheduler();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.finish((Void) result);
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * params holds the condition and its check result, so trigger runs on the main thread with
     * that result.
     */
    @Override
    protected void onProgressUpdate(Object[] params) {
        ((AwakeTask) params[0]).trigger(params[1]);
    }
}
