/*
 * Keeps a history of network-type records and turns the last 15 seconds of it, plus the current
 * type, into a DisconnectReason. detectReason collects the records, folds them into RecentNetType
 * flags and maps those flags to a reason.
 */
package cn.valnetia.gamemaster.netstate;

import android.os.SystemClock;

import cn.valnetia.gamemaster.AppMain;
import com.dalvolin.net.NetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录网络类型的变化记录（最近15秒）
 */
public class NetTypeTracker {

    public static final NetTypeTracker instance = new NetTypeTracker();

    private final long windowMillis = 15 * 1000L;

    private final BoundedStack history = new BoundedStack();

    private NetRecord createRecord(int type) {
        return history.isEmpty() ?
                new NetRecord(type) : new NetRecord(type, history.peek().netType);
    }

    /**
     * Uses elapsedRealtime, so times keep counting through deep sleep and ignore wall-clock
     * changes.
     */
    static long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    private NetTypeTracker() {
    }

    private List<NetRecord> collectRecords() {
        long now = nowMillis();
        // 收集最近15秒内的所有网络变化
        List<NetRecord> result = new ArrayList<>();
        // Walks from newest to oldest and stops at the first record older than the window; at 20
        // s, records at 10 s and 6 s are kept, and one at 4 s ends the scan.
        for (int i = history.size() - 1; i >= 0; --i) {
            NetRecord record = history.get(i);
            long delta = now - record.timeMillis;
            if (delta > windowMillis) {
                break;
            }
            result.add(record);
        }
        // 获取当前的网络
        NetManager netManager = NetManager.getInstance();
        netManager.updateConnection(AppMain.getContext());
        // The current type is always added, with the newest stored type as its previous type, so
        // the list is never empty.
        result.add(createRecord(netManager.getNetworkType(AppMain.getContext())));
        return result;
    }

    public DisconnectReason detectReason() {
        List<NetRecord> records = collectRecords();
        RecentNetType recentNetType = RecentNetType.fromRecords(records);
        return recentNetType.toReason();
    }

}
