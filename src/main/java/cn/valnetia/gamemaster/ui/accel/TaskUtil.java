/*
 * Shows a failure toast built from the task name and the result's message; OK and STOPPED have
 * null messages, so they show nothing.
 */
package cn.valnetia.gamemaster.ui.accel;

import android.app.Activity;

import cn.valnetia.gamemaster.ui.DeviceUtil;

/**
 * 开启加速任务的结果提示
 */
public class TaskUtil {

    /**
     * 任务失败时提示原因，如“开启加速失败，……”
     */
    public static void showResult(TaskResult result, Activity activity, String name) {
        if (result.message != null) {
            DeviceUtil.showToast(activity, name + "失败，" + result.message);
        }
    }
}
