/*
 * Compares the caller's Looper and thread with the main Looper; a thread without a Looper counts
 * as not main.
 */
package com.dalvolin.util;

import android.os.Looper;

/**
 * 线程辅助方法
 */
public class ThreadUtil {

    /** 当前线程是否为主线程 */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** 主线程的id */
    public static long getMainThreadId() {
        return Looper.getMainLooper().getThread().getId();
    }
}
