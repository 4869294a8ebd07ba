package cn.valnetia.gamemaster.game;

/**
 * 一次游戏的加速记录
 */
public class DailyRecord {

    private final long timestamp;
    private final long duration;
    private final NetworkType networkType;
    private final int delayReduction;
    private long mobileTime;

    /**
     * @param timestamp   开始时间，ms
     * @param duration    加速时长，ms
     * @param networkType 所用网络
     * @param delayReduction 延迟降低的百分比
     * @param mobileTime     使用数据网络的时间
     */
    public DailyRecord(long timestamp, long duration, NetworkType networkType, int delayReduction, long mobileTime) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.networkType = networkType;
        this.delayReduction = delayReduction;
        this.mobileTime = mobileTime;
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

    public long getMobileTime() {
        return mobileTime;
    }

    public void addMobileTime(long time) {
        mobileTime += time;
    }
}
