/*
 * Immutable holder for flow alarm parameters: five public final fields set once by the
 * constructor, with no validation or derived values, so any range checks fall to the code that
 * builds it.
 */
package cn.valnetia.gamemaster.flow;

/**
 * 流量告警参数
 */
public class FlowAlarmParams {

    public final long flowThreshold;
    public final int countLow;
    public final int countHigh;
    public final long flowSize;
    public final long intervalMillis;

    public FlowAlarmParams(long flowThreshold, int countLow, int countHigh, long flowSize, long intervalMillis) {
        this.flowThreshold = flowThreshold;
        this.countLow = countLow;
        this.countHigh = countHigh;
        this.flowSize = flowSize;
        this.intervalMillis = intervalMillis;
    }
}
