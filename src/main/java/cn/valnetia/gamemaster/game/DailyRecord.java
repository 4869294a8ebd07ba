/*
 * One session record whose timestamp serves as its identity in GameInfo.updateRecord; duration in
 * ms and delayReduction in percent give the saved seconds.
 */
package cn.valnetia.gamemaster.game;

/**
 * 一次游戏的加速记录
 */
public class DailyRecord {

    private final long timestamp;
    private final long duration;
    private final NetworkType networkType;
    private final int delayReduction;
    /**
     * Not final, so traffic can keep growing after the record is created.
     */
    private long mobileTraffic;

    /**
     * @param timestamp   开始时间，ms
     * @param duration    加速时长，ms
     * @param networkType 所用网络
     * @param delayReduction 延迟降低的百分比
     * @param mobileTraffic  使用数据网络的流量，字节
     */
    public DailyRecord(long timestamp, long duration, NetworkType networkType, int delayReduction, long mobileTraffic) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.networkType = networkType;
        this.delayReduction = delayReduction;
        this.mobileTraffic = mobileTraffic;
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

    public int getDelayReduction() {
        return delayReduction;
    }

    public long getMobileTraffic() {
        return mobileTraffic;
    }

    /**
     * Adds to the running total; a negative value lowers it.
     */
    public void addMobileTraffic(long bytes) {
        mobileTraffic += bytes;
    }
}
