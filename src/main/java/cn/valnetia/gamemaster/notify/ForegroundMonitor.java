/*
 * Watches changes of the top app between games. When a game leaves the top after at least INTERVAL
 * of timed foreground, it queues a PendingReport and asks MonitorHandler to show a report.
 * foregroundStart is the timing origin. Screen-off and finish set it to Long.MAX_VALUE, which
 * makes the next interval negative so no report is made, until screen-on or start resets it to the
 * current elapsed realtime.
 */
package cn.valnetia.gamemaster.notify;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import java.util.Iterator;
import java.util.List;

/**
 * 监控器：观察游戏运行状态变化
 */
public class ForegroundMonitor extends ProcessObserver {

    /**
     * 触发游戏报告所需的最短前台时长，ms
     */
    public static long INTERVAL = 900000L; // 15min

    public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    /**
     * Android的运行管理器，用于判断游戏进程是否仍在运行
     */
    private ActivityManager activityManager;

    /**
     * Null while no game is on top; onTopAppChanged uses this to tell a game arriving apart from a
     * game leaving.
     */
    private GameInfo currentGame;

    /**
     * 前台计时起点：
     * 如果当前监控正在暂停，那么其值为 Long.MAX_VALUE
     */
    private long foregroundStart;

    /**
     * 待处理的游戏报告
     */
    PendingReport pendingReport;

    MonitorHandler handler = new MonitorHandler(this);

    private ForegroundMonitor() {
        activityManager = (ActivityManager) AppMain.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Uses the delay reduction of the record with the largest timestamp, where ties keep the
     * earliest. Gives 50 when there are no records.
     */
    int getDelayReduction(GameInfo game) {
        List<DailyRecord> records = game.getRecords();
        int recentIndex = 0;
        // Example: timestamps [5, 9, 9, 3] select index 1. recentIndex starts at 0, so the first
        // record wins if no later one is newer.
        if (records.size() != 0) {
            long latest = records.get(0).getTimestamp();
            int index = 0;
            for (DailyRecord item : records) {
                if (item.getTimestamp() > latest) {
                    latest = item.getTimestamp();
                    recentIndex = index;
                }
                ++index;
            }
            return records.get(recentIndex).getDelayReduction();
        } else {
            return 50;
        }
    }

    final boolean isGameRunning(GameInfo game) {
        // Polls the current process list on each call; the handler calls this on every retry.
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> it = infos.iterator();

        boolean ret;
        while (true) {
            ActivityManager.RunningAppProcessInfo info;
            do {
                if (!it.hasNext()) {
                    ret = false;
                    return ret;
                }
                info = it.next();
            } while (!info.processName.equals(game.getPackageName()));
            ret = true;
            return ret;
        }
    }

    @Override
    public void onTopAppChanged(GameInfo newTopApp) {
        // If the previous top-app is not game
        if (currentGame == null) {
            if (newTopApp != null) {
                currentGame = newTopApp;
                // Without acceleration, timing is parked at Long.MAX_VALUE, so leaving this game
                // gives a negative interval and no report.
                if(AccelTrigger.isAccelOn()) {
                    foregroundStart = SystemClock.elapsedRealtime();
                }else{
                    foregroundStart = Long.MAX_VALUE;
                }
            }
        } else {
            // For example, 1,000,000 ms on top meets INTERVAL (900,000) and queues a report, while
            // a parked start gives a large negative value.
            long interval = SystemClock.elapsedRealtime() - foregroundStart;
            if (interval >= INTERVAL) {
                if (SettingsManager.getInstance().isAccelResultSendEnabled()) {
                    pendingReport = new PendingReport(currentGame, interval);
                    // Drops any pending retry of an older report, whose PendingReport is
                    // overwritten just above.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MonitorHandler.What.REPORT);
                }
            }
            currentGame = newTopApp;
            // Timing restarts here whether or not acceleration is on, unlike the first-entry
            // branch.
            foregroundStart = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onStart() {
        foregroundStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFinish() {
        foregroundStart = Long.MAX_VALUE;
    }

    @Override
    public void onScreenOn() {
        foregroundStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void onScreenOff() {
        foregroundStart = Long.MAX_VALUE;
    }
}
