/*
 * Turns one session's samples into a record line and hands it to DelayRecordManager.
 */
package cn.valnetia.gamemaster.monitor;

import cn.valnetia.gamemaster.netdelay.NetDelayData;

/**
 * 报告一次延迟监测：采样数和测速成功的平均延迟记入DelayRecordManager
 */
public class DelayReporter {

    private static final DelayReporter instance = new DelayReporter();

    public static DelayReporter getInstance() {
        return instance;
    }

    /**
     * 没有采样时不记
     */
    void report(int uid, long startTime, NetDelayData samples) {
        int count = samples.getCount();
        if (count == 0) {
            return;
        }
        long sum = 0;
        int succeeded = 0;
        // Negative delays are failures: they count toward the sample total but not the average.
        // For delays 40, -1 and 60, the sum is 100 over 2 successes, the average is 50 and the
        // count is 3.
        for (int i = 0; i < count; i++) {
            if (samples.getDelay(i) >= 0) {
                sum += samples.getDelay(i);
                succeeded++;
            }
        }
        // Integer division truncates, and -1 marks a session in which every sample failed.
        long average = succeeded == 0 ? -1 : sum / succeeded;
        DelayRecordManager.getInstance().add(uid + "," + startTime + "," + average + "," + count);
    }
}
