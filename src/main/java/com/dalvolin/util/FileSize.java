/*
 * Scales a byte count by 1024 until it drops below 1024 or reaches TB, then rounds half up.
 */
package com.dalvolin.util;

import java.math.BigDecimal;

/**
 * 字节数的可读形式，如1.5和MB
 */
public class FileSize {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private final BigDecimal value;

    private final String unit;

    /**
     * @param bytes    字节数
     * @param decimals 保留的小数位数
     */
    public FileSize(long bytes, int decimals) {
        double v = bytes;
        int i = 0;
        while (v >= 1024 && i < UNITS.length - 1) {
            v /= 1024;
            i++;
        }
        // Plain bytes keep no decimals: 1536 bytes with decimals 1 gives 1.5 KB, while 500 bytes
        // stays 500 B.
        this.value = new BigDecimal(v).setScale(i == 0 ? 0 : decimals, BigDecimal.ROUND_HALF_UP);
        this.unit = UNITS[i];
    }

    public String getValue() {
        return value.toPlainString();
    }

    public String getUnit() {
        return unit;
    }
}
