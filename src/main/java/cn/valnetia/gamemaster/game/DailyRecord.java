package cn.valnetia.gamemaster.game;

/**
 * 一次游戏的加速记录
 */
public class DailyRecord {

    private final long timestamp;
    private final long duration;
    private final NetworkType networkType;
    private final int flags;
    private long totalTime;

    /**
     * @param timestamp   开始时间，ms
     * @param duration    加速时长，ms
     * @param networkType 所用网络
     * @param flags       延迟降低的百分比
     * @param totalTime   使用数据网络的时间
     */
    public DailyRecord(long timestamp, long duration, NetworkType networkType, int flags, long totalTime) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.networkType = networkType;
        this.flags = flags;
        this.totalTime = totalTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public int getFlags() {
        return flags;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void addTime(long time) {
        totalTime += time;
    }
}
