/*
 * Two static helpers. One reads an Android system property through reflection. The other turns a
 * number of seconds into Chinese duration text, leaving the split into hours, minutes and seconds
 * to DurationParts.
 */
package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.model.DurationParts;

/**
 * 系统属性的读取，以及时长的文字表示
 */
public class SystemProps {

    /**
     * 通过反射读取android.os.SystemProperties
     *
     * @return 属性值，未设置时为""，读取失败时为null
     */
    public static String readSystemProperty(String key) {
        try {
            // Looked up by name because the class is not part of the public SDK; any reflection
            // failure lands in the catch and yields null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 时长的文字，如3725秒为“1小时2分5秒”。时、分为0时略去；秒为0时略去，除非前面也都为0（“0秒”）。
     *
     * @param hourUnit 小时的单位，如“小时”或“时”
     */
    public static String formatDuration(int seconds, String hourUnit) {
        DurationParts time = DurationParts.of(seconds, hourUnit);
        StringBuilder sb = new StringBuilder();
        if (time.hours > 0) {
            sb.append(time.hours).append(time.hourUnit);
        }
        if (time.minutes > 0) {
            sb.append(time.minutes).append('分');
        }
        // An empty builder here means hours and minutes were both 0, so seconds are printed in
        // that case. Per the rule above, 0 gives 0秒, and a whole number of minutes ends without a
        // seconds part.
        if (sb.length() == 0 || time.seconds > 0) {
            sb.append(time.seconds).append('秒');
        }
        return sb.toString();
    }
}
