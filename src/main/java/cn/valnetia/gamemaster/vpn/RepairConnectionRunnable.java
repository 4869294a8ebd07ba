/*
 * Handles a connection-repair report from JNICallback.onRepairConnection on MainHandler. It may
 * record a statistics event for the report, then always hands the ProcessEvent to
 * DelayedDispatcher.
 */
package cn.valnetia.gamemaster.vpn;

import android.content.Context;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.event.DelayedDispatcher;
import cn.valnetia.gamemaster.event.ProcessEvent;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.net.NetManager;

/**
 * 连接修复的处理
 *
 */
class RepairConnectionRunnable implements Runnable {

    final JNICallback callback;
    private final ProcessEvent repairInfo;

    RepairConnectionRunnable(final JNICallback callback, final ProcessEvent repairInfo) {
        this.callback = callback;
        this.repairInfo = repairInfo;
    }

    @Override
    public void run() {
        // Only successful repairs, or repair levels of 5 or more, are counted. The value is
        // "networkType,failed,level", where failed is 0 for a success and 1 otherwise.
        if (repairInfo.success || repairInfo.level >= 5) {
            final Context context = AppMain.getContext();
            // For a failed repair at level 6 on network type t, the value is "t,1,6". A failed
            // repair at level 4 records nothing.
            StatisticDefault.addEvent(
                    context,
                    StatisticEvent.REPAIR_CONNECTION2,
                    String.format("%d,%d,%d",
                            NetManager.getInstance().getNetworkType(context),
                            repairInfo.success ? 0 : 1,
                            repairInfo.level)
            );
        }
        // The event is enqueued whether or not the statistic was recorded.
        DelayedDispatcher.getInstance().enqueue(repairInfo);
    }
}
