/*
 * Splits a second count into display parts together with a caller-chosen hour unit.
 */
package cn.valnetia.gamemaster.model;

/**
 * 一段时长分成的时、分、秒，以及显示小时所用的单位
 */
public class DurationParts {

    public final int hours;
    public final int minutes;
    public final int seconds;
    public final String hourUnit;

    private DurationParts(int hours, int minutes, int seconds, String hourUnit) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.hourUnit = hourUnit;
    }

    /**
     * @param seconds 时长，秒；例如3725秒分为1时2分5秒
     */
    public static DurationParts of(long seconds, String hourUnit) {
        // Hours are not wrapped into days: 90061 seconds gives 25 h 1 m 1 s; minutes and seconds
        // stay in 0 to 59 for non-negative input.
        return new DurationParts((int) (seconds / 3600L), (int) (seconds % 3600L / 60L), (int) (seconds % 60L), hourUnit);
    }
}
