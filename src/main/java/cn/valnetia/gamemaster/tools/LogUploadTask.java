/*
 * Uploads one queued log request in the background. It packs device details and the request's data
 * into a protobuf message, gzips it, and posts it to the server's /uploadLogs path. Back on the UI
 * thread, the request's callback decides whether a failed upload goes back on the owner's queue;
 * every other outcome continues with owner.processNext().
 */
package cn.valnetia.gamemaster.tools;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import cn.valnetia.gamemaster.protobuf.UploadLogsRequest;
import cn.valnetia.gamemaster.protobuf.UploadLogsRequestBuilder;

import com.dalvolin.statistic.Statistic;
import com.dalvolin.util.HttpUtils;
import com.dalvolin.util.ServerConfig;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

class LogUploadTask extends AsyncTask<Void, Void, Boolean> {

    final RequestQueue owner;
    private final PendingRequest task;

    public LogUploadTask(RequestQueue owner, PendingRequest task) {
        super();
        this.owner = owner;
        this.task = task;
    }

    private byte[] buildRequestBody() {
        UploadLogsRequestBuilder newBuilder = UploadLogsRequest.newBuilder();
        newBuilder.setDeviceId(Statistic.getDeviceId());
        newBuilder.setModel(Build.MODEL);
        newBuilder.setSdkVersion(Build.VERSION.SDK_INT);
        newBuilder.setRelease(Build.VERSION.RELEASE);
        newBuilder.setData(ByteString.copyFrom(task.data));
        newBuilder.setType(task.type);
        // The tag is written only when non-empty, so null and empty tags build the same message.
        if (!TextUtils.isEmpty(task.tag)) {
            newBuilder.setTag(task.tag);
        }
        return newBuilder.build().toByteArray();
    }

    /**
     * Returns null if compression throws.
     */
    private byte[] gzip(byte[] input) {
        byte[] ret = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
            GZIPOutputStream gzip = new GZIPOutputStream(outputStream);
            try {
                gzip.write(input);
            } finally {
                // Closing the gzip stream before toByteArray writes the final block and trailer;
                // reading the buffer earlier would give an incomplete archive.
                gzip.close();
            }
            ret = outputStream.toByteArray();
        } catch (Exception ignore) {
        }
        return ret;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        byte[] postBody = buildRequestBody();
        postBody = gzip(postBody);
        String fullURL = String.valueOf(ServerConfig.getBaseUrl()) + "/uploadLogs";
        byte[] resp = HttpUtils.post("game", "1", fullURL, null, postBody);
        // Any non-null response counts as success; the response body itself is not inspected.
        return resp != null;
   }

    @Override
    protected void onPostExecute(Boolean result) {
        ResultCallback callback = task.callback;
        // With no callback, a failure is always requeued. A callback returning false drops the
        // failed request and lets the queue advance, and any success advances it too.
        boolean release = callback == null || callback.onResult(result, task.data);
        if (!result && release) {
            // failed upload goes back into the queue; QueueListener retries it on the next
            // network change
            owner.queue.offer(task);
            return;
        }
        owner.processNext();
    }
}
