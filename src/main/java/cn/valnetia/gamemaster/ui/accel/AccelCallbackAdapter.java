/*
 * Adapts TaskCallback to AccelCallback: task start is ignored, and task end is reduced to whether
 * the result was TaskResult.OK.
 */
package cn.valnetia.gamemaster.ui.accel;

/**
 * 把任务是否成功转给AccelCallback（可为null）
 */
public class AccelCallbackAdapter implements TaskCallback {

    private final AccelCallback callback;

    public AccelCallbackAdapter(AccelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskStart(TaskItem item) {
    }

    @Override
    public void onTaskEnd(TaskItem item, TaskResult result) {
        // With a null callback every task end is silently dropped.
        if (callback != null) {
            callback.onResult(result == TaskResult.OK);
        }
    }
}
