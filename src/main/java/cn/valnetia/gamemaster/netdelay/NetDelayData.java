/*
 * Ordered list of time and delay pairs, capped at 300; any add that goes over the cap drops the
 * oldest pair.
 */
package cn.valnetia.gamemaster.netdelay;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个游戏的延迟采样，按时间先后，只留最近的MAX_COUNT个
 */
public class NetDelayData {

    /** 约每秒一个采样，留5分钟 */
    private static final int MAX_COUNT = 300;

    /**
     * Each entry is a two-element array: index 0 holds the time and index 1 the delay widened to
     * long.
     */
    private final List<long[]> samples = new ArrayList<long[]>();

    public void add(long time, int delay) {
        samples.add(new long[]{time, delay});
        // Removing index 0 shifts the rest down, so index 0 is always the oldest sample kept.
        if (samples.size() > MAX_COUNT) {
            samples.remove(0);
        }
    }

    public int getCount() {
        return samples.size();
    }

    /** 采样时间，ms */
    public long getTime(int index) {
        return samples.get(index)[0];
    }

    /** 延迟，ms，-1表示测速失败 */
    public int getDelay(int index) {
        return (int) samples.get(index)[1];
    }
}
