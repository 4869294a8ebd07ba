/*
 * Static text helpers backed by Android's TextUtils.
 */
package com.dalvolin.util;

import android.text.TextUtils;

/**
 * 格式辅助方法
 */
public class FormatUtils {

    /** 两个字符序列是否相同，两者都为null时也相同 */
    public static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        // Compares content, not type: a String and a StringBuilder holding the same characters are
        // equal.
        return TextUtils.equals(a, b);
    }
}
