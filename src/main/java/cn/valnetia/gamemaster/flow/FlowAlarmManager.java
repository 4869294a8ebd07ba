/*
 * Loads and stores flow-alarm parameters as one 32-byte record in flow_alarm.dat: a long
 * threshold, two ints, then two longs. getParams() reads the file once, lazily, and caches the
 * result. apply() writes first and updates the cache only when the write succeeds.
 */
package cn.valnetia.gamemaster.flow;

import com.dalvolin.util.FileUtils;

import java.nio.ByteBuffer;

/**
 * 流量告警参数的保存，文件为数据目录下的flow_alarm.dat
 */
public class FlowAlarmManager {

    private static final String FILE_NAME = "flow_alarm.dat";

    private static FlowAlarmParams params;

    private static boolean loaded;

    /**
     * @return 当前参数，从未设置过时为null
     */
    public static synchronized FlowAlarmParams getParams() {
        // loaded is set before reading, so a missing or malformed file is not retried and
        // getParams() keeps returning null.
        if (!loaded) {
            loaded = true;
            byte[] data = FileUtils.readFile(FileUtils.getDataFile(FILE_NAME));
            // 8 + 4 + 4 + 8 + 8 = 32 bytes; a file of any other length is ignored.
            if (data != null && data.length == 32) {
                ByteBuffer b = ByteBuffer.wrap(data);
                params = new FlowAlarmParams(b.getLong(), b.getInt(), b.getInt(), b.getLong(), b.getLong());
            }
        }
        return params;
    }

    /**
     * 保存并使用新参数
     *
     * @return 是否保存成功；失败时参数不变
     */
    public static synchronized boolean apply(FlowAlarmParams p) {
        ByteBuffer b = ByteBuffer.allocate(32).putLong(p.flowThreshold).putInt(p.countLow).putInt(p.countHigh)
                .putLong(p.flowSize).putLong(p.intervalMillis);
        if (!FileUtils.writeFile(FileUtils.getDataFile(FILE_NAME), b.array())) {
            return false;
        }
        params = p;
        // Marks the cache as loaded, so a later getParams() does not replace the applied value
        // with the file contents.
        loaded = true;
        return true;
    }
}
