/*
 * Collects user actions into an in-memory queue, keeps that queue stored in the data file
 * .ua.data, and uploads it in batches over HTTP from a background HandlerThread driven by
 * WorkerHandler. The constructor starts that thread and posts a load (4). Loading then posts the
 * first upload check (1), which repeats every minute. addAction only queues an action and marks
 * the queue dirty. The file is written by flush (3), by an upload pass on a connected network and
 * by stopAndWait (2), and dirty tells saveToFile whether there is anything to write.
 */
package com.dalvolin.statistic;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalvolin.net.NetManager;
import com.dalvolin.net.NetState;
import com.dalvolin.util.FileUtils;
import com.dalvolin.util.HttpUtils;

import java.util.Collection;
import java.util.List;

/**
 * 维护用户的接口操作的一个类，附带各种各样的系统参数
 */
public class UserActionManager {

    /**
     * Created by createInstance(); getInstance() throws until then.
     */
    private static UserActionManager instance;

    /**
     * 表示修改过的标识
     */
    volatile boolean dirty;

    /**
     * Shared between callers of addAction and the worker thread; the concurrent queue lets both
     * sides use it without locks.
     */
    final private ActionQueue queue = new ActionQueue();

    private final String appId;

    private final String uploadUrl;

    private final String deviceId;
    private final String channel;
    private final String version;
    private final Serializer serializer;

    private final Handler handler;

    private boolean loaded;

    /**
     * Stays 0 until the first successful upload, so the first mobile check is not held back by the
     * 30-minute wait.
     */
    private long lastUploadTime;

    /**
     * 构造函数
     */
    @SuppressWarnings("WeakerAccess")
    protected UserActionManager(String appId, String deviceId,
                                String version, String channel, String uploadUrl,
                                Serializer serializer) {
        this.appId = appId;
        this.serializer = serializer;
        this.uploadUrl = uploadUrl;
        this.deviceId = deviceId;
        this.version = version;
        this.channel = channel;
        this.handler = new WorkerHandler(this);
        // Queues the file load as the worker's first job; periodic uploads begin only after it
        // finishes.
        this.handler.sendEmptyMessage(4);
    }

    /**
     * 获得UserActionManager对象
     *
     * @return UserActionManager
     */
    public static UserActionManager getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Must invoke createInstance() before.");
    }

    @SuppressWarnings("WeakerAccess")
    public static void createInstance(String appId, String deviceId,
                                       String version, String channel, String uploadUrl,
                                       Serializer serializer) {
        if (instance != null) {
            throw new RuntimeException("Instance of UserActionManager already created");
        }
        instance = new UserActionManager(appId, deviceId, version, channel, uploadUrl, serializer);
    }

    /**
     * 将参数中的内容加载进队列
     *
     * @param items 元素
     */
    private void enqueueAll(Collection<? extends UserAction> items) {
        queue.pushAll(items);
        // Used after a failed upload: the batch goes back at the tail, and dirty makes the next
        // save include it.
        dirty = true;
    }

    /**
     * 上传用户行为
     *
     * @param batch 对象batch
     * @return 是否成功
     */
    private boolean upload(ActionBatch batch) {
        byte[] postData = serializer.serialize(batch, this.deviceId, batch.version, batch.channel);
        boolean result = false;
        // Null or empty serialized data counts as failure and sends no request; success means
        // HttpUtils.post returned non-null.
        if (postData != null && postData.length != 0) {
            if (HttpUtils.post(appId, null,
                    uploadUrl, null, postData) != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 创建并启动工作线程
     *
     * @return HandlerThread
     */
    static HandlerThread newWorkerThread() {
        HandlerThread thread = new HandlerThread("UserActionManager");
        thread.start();
        return thread;
    }

    /**
     * Load file.
     * <p>
     *     MUST be called in worker thread.
     * </p>
     */
    final void loadFromFile() {
        if (!loaded) {
            loaded = true;
            byte[] fileContent = FileUtils.readFile(FileUtils.getDataFile(".ua.data"));
            if (fileContent != null) {
                try {
                    List<UserAction> items = this.serializer.deserialize(fileContent);
                    if (items != null && !items.isEmpty()) {
                        // File contents are appended behind any actions added since startup, so
                        // those actions are not replaced.
                        queue.pushAll(items);
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

    final void saveToFile() {
        if (dirty) {
            if (!loaded) {
                // Loading first stops a save that runs before the load from overwriting the file
                // with a queue that lacks the stored actions.
                loadFromFile();
            }
            if (loaded) {
                try {
                    // Cleared before the queue is read, so an action added meanwhile marks it again.
                    dirty = false;
                    // Null device id, version and channel tell the serializer this is the
                    // local-file format.
                    byte[] fileContent = this.serializer.serialize(this.queue, null, null, null);
                    if (!FileUtils.writeFile(FileUtils.getDataFile(".ua.data"), fileContent)) {
                        // dirty is set again when the write fails, so the next save tries again.
                        dirty = true;
                    }
                } catch (Exception e) {
                    dirty = true;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * MUST be called in worker thread.
     */
    final void uploadIfDue() {
        if (!queue.isEmpty()) {
            // queryState posts to the NetManager thread and blocks this worker until the flags are
            // filled.
            NetState ns = NetManager.queryState();
            if (ns.connected) {
                long now = System.currentTimeMillis();
                // On mobile, an upload pass runs at most once per 30 minutes after the last
                // success, so a check 20 minutes after it returns. Wi-Fi has no wait, and a
                // connected network that is neither mobile nor Wi-Fi returns.
                if (ns.mobile) {
                    if (now - lastUploadTime < 30 * 60 * 1000) {
                        return;
                    }
                } else if (!ns.wifi) {
                    return;
                }
                while (!queue.isEmpty()) {
                    // Takes batches of up to 200 actions that share one version and channel, until
                    // the queue empties or an upload fails.
                    ActionBatch batch = queue.takeBatch(200);
                    if (batch == null || batch.isEmpty()) {
                        break;
                    }
                    // Set before sending so that the later save writes the queue without the
                    // removed actions, whether the upload succeeds or not.
                    dirty = true;
                    if (upload(batch)) {
                        lastUploadTime = now;
                    } else {
                        enqueueAll(batch.getActions());
                        break;
                    }
                }
                saveToFile();
            }
        }
    }

    @SuppressWarnings("unused")
    public void stopAndWait(int millisTimeout) {
        // Drops pending messages, including the repeating upload check, so save-and-quit (2) runs
        // next.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(2);
        try {
            Thread thread = handler.getLooper().getThread();
            if (thread != null) {
                // A timeout of 0 makes join wait with no limit; an interrupt is swallowed and the
                // method returns early.
                thread.join(millisTimeout);
            }
        } catch (@SuppressWarnings("UnnecessaryLocalVariable") InterruptedException e) {
            // @Ignore
        }
    }

    /**
     * 添加用户行为
     *
     * @param id        id
     * @param intParam  intParam
     * @param strParam  strParam
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void addAction(int id, int intParam, String strParam) {
        UserAction userAction = new UserAction(id, intParam, strParam,
                System.currentTimeMillis(),
                this.version, this.channel);
        this.queue.push(userAction);
        // Nothing is written here; the action reaches the file on the next save by flush, by an
        // upload pass on a connected network, or by stopAndWait.
        this.dirty = true;
    }

    /**
     * flush方法
     */
    public void flush() {
        this.handler.sendEmptyMessage(3);
    }

}
