/*
 * Polls the foreground task every 2 seconds once start succeeds. TaskPollTask calls checkTopApp,
 * which reads the top package from ActivityManager. When the package changes, checkTopApp looks it
 * up in AccelManager and stores the current pid and task id on the GameInfo. The poll task posts a
 * top-app change whenever the returned object differs from topApp. start throws if it runs again
 * before stop.
 */
package cn.valnetia.gamemaster.event;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.List;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 任务监视
 */

public class TaskMonitor {

    private static final boolean DEBUG = false;

    private static final TaskMonitor instance = new TaskMonitor();

    /**
     * Bound to the looper of the thread that initializes this class, and both polling and
     * TaskPollTask run on it.
     */
    final Handler handler = new Handler();

    // 当前正在运行的游戏
    GameInfo topApp;
    // 上次前台应用的包名
    private String topPackage = "_INVALID_PACKAGE";

    /**
     * Non-null only between a successful start and stop, which is what start checks to detect a
     * repeated start.
     */
    private ActivityManager activityManager;

    private final Runnable pollTask = new TaskPollTask(this);

    private TaskMonitor() { }

    /**
     * Matches a process whose name equals the package name and returns the first such pid, or -1
     * if none matches.
     */
    private int findPid(String packageName) {
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo item : list) {
            if (item.processName.equals(packageName)) {
                return item.pid;
            }
        }
        return -1;
    }

    public static TaskMonitor getInstance() {
        return instance;
    }

    /**
     * 将 TopPackage 对应的包名汇报给管理器
     */
    private void reportTopApp() {
        // 通知加速管理
        if (AccelTrigger.isAccelOn()) {
            // Sent on every poll while acceleration is on, not only when the top package
            // changes.
            AccelManager.getInstance().notifyTopPackage(topPackage, 2);
        }
    }

    /**
     * 检查“顶层游戏”的包名
     */
    final GameInfo checkTopApp() {
        if (DEBUG) {
            Log.d("TaskManager", "check !!");
        }
        // 顶层包名
        final String topPackageCurrent = getTopPackage();
        // 当前包名与上次包名相同，则不用报
        if (topPackage.equals(topPackageCurrent)) {

            if (DEBUG) {
                Log.d("TaskManager", "packageName equals last: " + topPackageCurrent);
            }
            // Same package as the last poll: it is reported again only while acceleration is on,
            // and the stored topApp is returned with no new lookup.
            reportTopApp();
            return topApp;
        }
        // 更新包名
        topPackage = topPackageCurrent;
        if (DEBUG) {
            Log.d("TaskManager", "Top task changed: " + topPackageCurrent);
        }

        // 通过包名获取游戏信息
        GameInfo gameInfo = AccelManager.getInstance().getGameInfo(topPackageCurrent);
        // The package has already been recorded above, so the next poll with the same package
        // takes the early return and gets topApp, which TaskPollTask has by then set to null.
        if (gameInfo == null) {
            return null;
        }

        // 获取 PID
        int pidCurr = findPid(topPackageCurrent);
        // When no process matches, the pid already stored on the GameInfo is kept.
        if (pidCurr != -1) {
            if (gameInfo.getPid() != pidCurr) {
                gameInfo.setPid(pidCurr);
            }
        }

        // 获取游戏对应的taskId
        int taskId = getTopTaskId();
        // A value of -1 means the task could not be read, and the GameInfo keeps its earlier task
        // id.
        if (taskId != -1) {
            // 保存 taskId
            gameInfo.setTaskId(taskId);
        }

        return gameInfo;
    }

    /**
     * 获取当前正在运行的Task顶层的包名
     *
     * @return 包名，如果无法确定，则返回空串
     */
    @SuppressWarnings("deprecation")
    private String getTopPackage() {
        // Only the single top task is requested. Each failure path below returns an empty string,
        // which counts as a change from any real package name.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if ((runningTasks == null) || (runningTasks.isEmpty())) {
            if (DEBUG) {
                Log.d("TaskManager", "getRunningTasks() return null");
            }
            return "";
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        if (runningTaskInfo == null) {
            if (DEBUG) {
                Log.d("TaskManager", "runningTaskInfo is null");
            }
            return "";
        }

        String packageName = runningTaskInfo.topActivity.getPackageName();
        if (packageName == null) {
            if (DEBUG) {
                Log.d("TaskManager", "getPackageName() return null");
            }
            return "";
        }
        return packageName;
    }

    /**
     * 获取当前正在运行的顶层Task的id
     *
     * @return taskId，如果无法确定，则返回 -1
     */
    @SuppressWarnings("deprecation")
    private int getTopTaskId() {
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if ((runningTasks == null) || (runningTasks.isEmpty())) {
            return -1;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        return (runningTaskInfo == null) ? -1 : runningTaskInfo.id;
    }

    /**
     * 开始定时检查顶层应用
     *
     * @param context Context
     * @return true 成功，false 不可用
     */
    public boolean start(Context context) {
        // Calling start a second time without stop throws.
        if (activityManager != null) {
            throw new RuntimeException("TaskManager already start");
        }
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // The first poll runs 2 seconds after start, and TaskPollTask then reschedules itself
            // with the same delay.
            handler.postDelayed(pollTask, 2000);
            return true;
        }
        // With no ActivityManager nothing is scheduled and the field stays null, so start can be
        // called again.
        return false;
    }

    /**
     * 停止检查顶层应用，之后可以再次start
     */
    public void stop() {
        // Cancels the pending poll, and clearing activityManager allows a later start. topApp and
        // topPackage are kept, so after a restart an unchanged package is not posted again.
        handler.removeCallbacks(pollTask);
        activityManager = null;
    }
}
