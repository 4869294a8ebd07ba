/*
 * Locates netdebug.log in the log directory for the analyzer and the uploader; clear() deletes it.
 */
package cn.valnetia.gamemaster.debugger.net;

import com.dalvolin.util.FileUtils;

import java.io.File;

/**
 * 网络异常分析收集的日志：日志目录下的netdebug.log，上传成功后清空
 */
public final class NetDebugLogs {

    private NetDebugLogs() {
    }

    static File getFile() {
        return FileUtils.getLogFile("netdebug.log");
    }

    public static void clear() {
        FileUtils.deleteFile(getFile().getPath());
    }
}
