/*
 * Receives the result of the app-list upload, logs success or failure under the AppInitializer
 * tag, and returns true whatever the outcome.
 */
package cn.valnetia.gamemaster;

import android.util.Log;

import cn.valnetia.gamemaster.tools.ResultCallback;

/**
 * 应用列表上报的结果
 */
class AppListUploadListener implements ResultCallback {

    /**
     * @return true：上报失败时留在队列中，下次再传
     */
    @Override
    public boolean onResult(boolean successed, byte[] result) {
        Log.i("AppInitializer", successed ? "app list uploaded" : "app list upload failed");
        return true;
    }
}
