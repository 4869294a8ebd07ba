/*
 * Closes any Closeable and swallows IOException; null is skipped, so finally blocks can call it
 * unconditionally.
 */
package com.dalvolin.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO辅助方法
 */
public class IoUtil {

    /** 关闭并忽略异常，null也可以 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
