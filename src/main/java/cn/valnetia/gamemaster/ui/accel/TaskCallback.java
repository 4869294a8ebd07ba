/*
 * Lets a caller follow a TaskItem from its start to its result.
 */
package cn.valnetia.gamemaster.ui.accel;

/**
 * 开启加速任务的开始和结束
 */
public interface TaskCallback {
    void onTaskStart(TaskItem item);

    void onTaskEnd(TaskItem item, TaskResult result);
}
