/*
 * Holds a user description. On upload(), it hands the whole netdebug log file, with that
 * description as the tag, to the shared request queue along with the caller's callback.
 */
package cn.valnetia.gamemaster.debugger.net;

import cn.valnetia.gamemaster.tools.RequestQueue;
import cn.valnetia.gamemaster.tools.ResultCallback;

import com.dalvolin.util.FileUtils;

/**
 * 把网络异常分析的日志连同用户的描述交给上传队列（/uploadLogs，描述作为tag）
 */
public class NetDebugUploader {

    private final String description;

    public NetDebugUploader(String description) {
        this.description = description;
    }

    public void upload(ResultCallback callback) {
        // The file is read at call time, so samples written afterwards are not included.
        RequestQueue.getInstance().submitTagged(FileUtils.readFile(NetDebugLogs.getFile()), description, callback);
    }
}
