/*
 * Runs one root check at a time on an AsyncTask and reports the result to a callback on the UI
 * thread. A static AtomicBoolean admits a single run, so a second startCheck during a run gets
 * false at once. The result is true when the device is not rooted, or when it is rooted and root
 * permission is granted. An exception yields false.
 */
package cn.valnetia.gamemaster.tools;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicBoolean;

public class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

    private static RootCheckTask instance;
    private static AtomicBoolean running = new AtomicBoolean(false);

    private BooleanCallback callback;

    private RootCheckTask(BooleanCallback callback) {
        this.callback = callback;
    }

    public static void startCheck(BooleanCallback callback) {
        if (running.compareAndSet(false, true)) {
            instance = new RootCheckTask(callback);
            instance.execute();
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (RootUtil.isDeviceRooted()) {
                return RootUtil.hasRootPermission();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Clearing the flag here lets the next startCheck begin a new task.
        running.set(false);
        instance = null;
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
