/*
 * Starts acceleration from the float window. launchIfNeeded and requestAccelWindow both remove the
 * float view and build a task through AccelTrigger. launchIfNeeded opens this activity only when
 * that task has neither failed nor is loading; otherwise it starts the task with no host activity.
 * When opened, the activity builds its own task, starts it with itself as host, forwards one
 * activity result to it, and stops it on onStop.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.valnetia.gamemaster.statistic.ReporterBinder;
import cn.valnetia.gamemaster.ui.accel.AccelCallbackAdapter;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.TaskItem;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindowView;

/**
 * 用于发起开启加速请求的窗口
 */
public class ActivityFloatwindowOpenAccel extends BaseActivity {

    private TaskItem accelTask;

    public static void launchIfNeeded(Context context) {
        FloatWindowView.removeFloatView();
        AccelCallbackAdapter callback = new AccelCallbackAdapter(null);
        TaskItem task = AccelTrigger.create(callback);
        // 既无失败也无进行中的任务时才启动本窗口
        if (!task.hasFailure() && !task.isLoading()) {
            startSelf(context);
        } else {
            // The task is started with a null host and the default statistics callback, so no
            // activity is shown.
            task.start(null, createDefaultCallback());
        }
    }

    private static void startSelf(Context context) {
        Intent intent = new Intent(context, ActivityFloatwindowOpenAccel.class);
        // NEW_TASK lets this start from a context that is not an activity, and CLEAR_TASK clears
        // any existing task for this activity before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 直接发起开启加速请求
     */
    public static void requestAccelWindow() {
        FloatWindowView.removeFloatView();
        AccelCallbackAdapter callback = new AccelCallbackAdapter(null);
        TaskItem task = AccelTrigger.create(callback);
        task.start(null, createDefaultCallback());
    }

    /**
     * 回调
     */
    public static ReporterBinder createDefaultCallback() {
        return new StatisticReportListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first result reaches the task. Clearing the field afterwards also keeps a later
        // onStop from stopping that task.
        if (accelTask != null) {
            accelTask.onActivityResult(requestCode, resultCode, data);
            accelTask = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This task's callback wraps a close listener built with this activity, unlike the static
        // paths, which pass null.
        AccelCallbackAdapter callback = new AccelCallbackAdapter(new FloatwindowCloseListener(this));
        accelTask = AccelTrigger.create(callback);
        accelTask.start(this, createDefaultCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accelTask = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The task is stopped each time the activity stops, unless it has already been cleared by
        // a result or by onDestroy.
        if (accelTask != null) {
            accelTask.stop();
        }
    }
}
