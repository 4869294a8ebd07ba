/*
 * Calendar helpers using the default time zone and locale.
 */
package com.dalvolin.util;

import java.util.Calendar;

/**
 * 日期辅助方法（本地时区）
 */
public class DateUtils {

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * @return 每个日历日唯一的数字，如20260801
     */
    public static int toDayNumber(Calendar calendar) {
        // MONTH is zero-based, hence the +1. Year, month and day land in separate decimal digits,
        // so the numbers sort in calendar order.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** 今天是本月的第几天 */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
