/*
 * Background task that fetches version data for a NodeLoader and hands the parsed VersionInfo to
 * the loader's listener. doInBackground delegates to runCheck, which waits five seconds before
 * fetchVersion performs an HTTP GET and lets the owner fill the result from the JSON reply.
 * onPostExecute then passes the result, which may be null, to deliverResult on the UI thread.
 */
package com.dalvolin.data;

import android.os.AsyncTask;
import android.util.Log;

import com.dalvolin.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask extends AsyncTask<Void, Long, VersionInfo> {

    @SuppressWarnings("JavadocReference")
    final NodeLoader owner;

    /**
     *
     * @param owner 拥有者
     */
    VersionCheckTask(NodeLoader owner) {
        this.owner = owner;
    }

    private VersionInfo fetchVersion() throws JSONException {
        VersionInfo result = null;
        byte[] data = HttpUtils.get(owner.appId, owner.appSecret,
                owner.baseUrl + "/get/version", null);
        if (data == null) {
            Log.w("VersionChecker", "GetVersion failed: " + owner.baseUrl);
        } else {
            JSONObject joResp = new JSONObject(new String(data));
            result = new VersionInfo();
            owner.applyTestIp(result, joResp);
            // getLong throws JSONException when a key is missing, and runCheck turns that into a
            // null result.
            owner.loadNodeList(result, joResp.getLong("NodeList"));
            owner.loadGameList(result, joResp.getLong("GameList"));
        }
        return result;
    }


    /**
     * 同步方式执行检查
     *
     * @param unused 忽略
     * @return 检查结果
     */
    protected VersionInfo runCheck(Void... unused) {
        VersionInfo result;
        try {
            Thread.sleep(5000);
            result = fetchVersion();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Clearing the shared NodeLoader.running flag in finally resets it on success, failure
            // and interruption alike.
            NodeLoader.running.set(false);
        }
        return result;
    }


    /**
     * 发送结果到监听器
     *
     * @param result 检查结果
     */
    protected void deliverResult(VersionInfo result) {
        if (owner.listener != null) {
            owner.listener.onVersionChecked(result);
        }
    }

    @SuppressWarnings("JavadocReference")
    @Override
    protected VersionInfo doInBackground(Void... unused) {
        return runCheck(unused);
    }

    @SuppressWarnings("JavadocReference")
    @Override
    protected void onPostExecute(VersionInfo result) {
        deliverResult(result);
    }

}
