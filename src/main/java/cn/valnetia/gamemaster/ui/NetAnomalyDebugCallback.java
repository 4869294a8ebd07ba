/*
 * Receives analyzer events. Progress is ignored. On completion it uploads the collected logs
 * together with the user's description and hands the upload result to the stored callback.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.debugger.net.NetDebugListener;
import cn.valnetia.gamemaster.debugger.net.NetDebugUploader;
import cn.valnetia.gamemaster.tools.ResultCallback;

class NetAnomalyDebugCallback implements NetDebugListener {

    final NetAnomalyClickListener owner;
    private final String description;
    private final ResultCallback callback;

    NetAnomalyDebugCallback(NetAnomalyClickListener owner, String description, ResultCallback callback) {
        this.owner = owner;
        this.description = description;
        this.callback = callback;
    }

    @Override
    public void onProgress(long progress) {
        //do nothing
    }

    @Override
    public void onComplete() {
        // A new uploader is created on each completion and carries the description typed in the
        // dialog.
        final NetDebugUploader task = new NetDebugUploader(this.description);
        task.upload(this.callback);
    }

}
