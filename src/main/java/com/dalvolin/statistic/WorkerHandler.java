/*
 * Runs UserActionManager's jobs on a HandlerThread that its constructor starts, dispatching the
 * message codes listed on handleMessage.
 */
package com.dalvolin.statistic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * worker,handler
 */
@SuppressLint("HandlerLeak")
class WorkerHandler extends Handler {

    final UserActionManager manager;

    public WorkerHandler(UserActionManager manager) {
        super(UserActionManager.newWorkerThread().getLooper());
        this.manager = manager;
    }

    /**
     * 1 : check and upload ( re-loop after 60 seconds )
     * 2 : save all and quit
     * 3 : save all
     * 4 : load all
     *
     * @param message message
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // 检查并上传
                this.manager.uploadIfDue();
                // Rescheduling itself keeps a single message 1 cycling every 60 seconds until
                // stopAndWait removes it.
                this.sendEmptyMessageDelayed(1, 60 * 1000);
                break;
            case 2:
                // Forcing dirty makes the final save write the file even when there are no new
                // actions.
                this.manager.dirty = true;
                this.manager.saveToFile();
                // Quitting the looper ends the thread, which lets the join in stopAndWait return.
                this.getLooper().quit();
                break;
            case 3:
                // 存档
                this.manager.saveToFile();
                break;
            case 4:
                // 加载文件
                this.manager.loadFromFile();
                break;
            default:
                break;
        }
    }
}
