/*
 * Plain mutable holder of four values. A new instance means no samples: both times and the average
 * are -1, and the timeout percent is 0.
 */
package cn.valnetia.gamemaster.ui;

/**
 * NetDelayChart显示区间内采样的统计
 */
public class DelayStatistic {

    /** 区间内第一个、最后一个采样的时间，ms；没有采样时为-1 */
    public long beginTime = -1;
    public long endTime = -1;

    /** 成功采样的平均延迟，ms；没有成功采样时为-1 */
    public int averageDelay = -1;

    /** 失败（超时）采样占的百分比 */
    public int timeoutPercent;
}
