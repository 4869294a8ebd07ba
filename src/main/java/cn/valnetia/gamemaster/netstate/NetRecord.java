/*
 * Immutable entry for one network type change, stamped with the monotonic clock from
 * NetTypeTracker.nowMillis.
 */
package cn.valnetia.gamemaster.netstate;

/**
 * 表示网络类型变化记录
 */
final class NetRecord {

    public final long timeMillis;
    public final int netType;
    public final int beforeType;//上一个网络类型

    public NetRecord(int netType) {
        // -2 marks that no earlier record existed; it is distinct from -1, which RecentNetType
        // reads as no network.
        this(netType, -2);
    }

    public NetRecord(int netType, int beforeType) {
        this.timeMillis = NetTypeTracker.nowMillis();
        this.netType = netType;
        this.beforeType = beforeType;
    }


    @Override
    public String toString() {
        return "Record [timeMillis=" + timeMillis + ", nettype=" + netType + ", beforeType=" + beforeType + "]";
    }

}
