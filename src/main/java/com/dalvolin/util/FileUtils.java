/*
 * Static file helpers around two directories under the app files dir, set by initDirs.
 * getDataDirPath, getLogFile and clearLogs dereference those fields and throw if initDirs has not
 * run. Reads return null and writes return false on failure after logging a warning. logThrowable
 * appends dated stack traces to error.log and is synchronized, so calls from several threads
 * append one after another. readAll is shared with HttpUtils for draining streams and closes its
 * input.
 */
package com.dalvolin.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：应用的数据目录、日志目录和错误日志
 */
public class FileUtils {

    /** 错误日志的文件名，位于日志目录下 */
    public static final String ERROR_LOG = "error.log";

    private static File dataDir;

    private static File logDir;

    /**
     * 创建数据目录和日志目录，须在使用其它方法之前调用
     */
    public static void initDirs(Context context) {
        dataDir = new File(context.getFilesDir(), "data");
        logDir = new File(context.getFilesDir(), "log");
        dataDir.mkdirs();
        logDir.mkdirs();
    }

    /** 数据目录的路径 */
    public static String getDataDirPath() {
        return dataDir.getAbsolutePath();
    }

    /** 数据目录下的文件 */
    public static File getDataFile(String name) {
        return new File(dataDir, name);
    }

    /** 日志目录下的文件 */
    public static File getLogFile(String name) {
        // Recreates the log directory on each call, in case it was deleted after initDirs.
        logDir.mkdirs();
        return new File(logDir, name);
    }

    /**
     * @return 文件的全部内容，文件不存在或读取失败时返回null
     */
    public static byte[] readFile(File file) {
        // A missing path or a directory returns null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            Log.w("FileUtils", "read " + file + " failed", e);
            return null;
        }
    }

    /**
     * 覆盖写入文件
     *
     * @return 是否成功
     */
    public static boolean writeFile(File file, byte[] data) {
        OutputStream out = null;
        try {
            // Creates missing parent directories; the false flag truncates any existing content.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file, false);
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "write " + file + " failed", e);
            return false;
        } finally {
            // Runs on both success and failure. out is still null if the stream could not be
            // opened, which closeQuietly skips.
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * @return assets中文件的全部内容，不存在时返回null
     */
    public static byte[] readAsset(Context context, String name) {
        try {
            return readAll(context.getAssets().open(name));
        } catch (IOException e) {
            Log.w("FileUtils", "asset " + name + " not readable", e);
            return null;
        }
    }

    /**
     * 把异常的堆栈追加到错误日志
     */
    public static synchronized void logThrowable(Throwable t) {
        PrintWriter writer = null;
        try {
            // true opens the file in append mode, so each report adds a timestamp line, the stack
            // trace and a blank line.
            writer = new PrintWriter(new FileOutputStream(getLogFile(ERROR_LOG), true));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            t.printStackTrace(writer);
            writer.println();
        } catch (IOException e) {
            Log.w("FileUtils", "write error log failed", e);
        } finally {
            IoUtil.closeQuietly(writer);
        }
    }

    /**
     * 删除日志目录下的所有文件
     *
     * @return 是否全部删除
     */
    public static boolean clearLogs() {
        boolean result = true;
        File[] files = logDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // &= keeps deleting after a failure and reports false if any single delete failed.
                // A subdirectory that still has content is not removed this way.
                result &= f.delete();
            }
        }
        return result;
    }

    /** 删除文件或整个目录 */
    public static void deleteRecursively(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for plain files, which ends the recursion. Children go first
        // because a directory must be empty to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * @return dir下名为name的文件，不存在时创建
     */
    public static File getOrCreateFile(String dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.exists()) {
            // Parent directories are created first, since createNewFile fails when they are
            // missing.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return file;
    }

    /** 删除文件（如果存在） */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 把assets中的可执行文件复制到files目录，并设置为可执行
     *
     * @return 可执行文件的路径，失败时返回null
     */
    public static String copyAssetExecutable(Context context, String assetName) {
        byte[] data = readAsset(context, assetName);
        if (data == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), assetName);
        // setExecutable(true, false) grants execute permission to everyone, not only the owner. A
        // failed write or permission change yields null.
        if (!writeFile(file, data) || !file.setExecutable(true, false)) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** 读完并关闭in */
    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies up to 8 KB per read until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            IoUtil.closeQuietly(in);
        }
    }
}
