/*
 * Runs at most one root-permission check at a time. request claims a static running flag, the
 * background step asks for root only when needed, and the UI-thread step releases the flag and
 * reports a RootStatus to the waiting callback. A caller arriving while a check runs is answered
 * with Failed at once.
 */
package cn.valnetia.gamemaster.tools;

import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RootStatusTask extends AsyncTask<Void, Void, Void> {

    private static AtomicBoolean running = new AtomicBoolean(false);
    private static RootStatusTask instance;

    private RootStatus result = RootStatus.Succeed;
    private List<StatusCallback> callbacks = new ArrayList();

    private RootStatusTask(StatusCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public static boolean request(StatusCallback callback) {
        // While a check is busy, the new caller gets Failed synchronously on its own thread and
        // request returns false; the caller is not queued for the running result.
        if (!running.compareAndSet(false, true)) {
            if (callback != null) {
                callback.onResult(RootStatus.Failed);
            }
            return false;
        }
        instance = new RootStatusTask(callback);
        instance.execute();
        return true;
    }

    protected Void runCheck(Void... params) {
        try {
            this.result = RootStatus.Succeed;
            // With root already held and no recheck needed, result stays Succeed and onRootGranted
            // still runs.
            if (!RootUtil.hasRootPermission() || RootUtil.needsRecheck()) {
                // Below RootUtil.SDK_THRESHOLD, requestRoot gets false; at or above it, it gets
                // true.
                if (Build.VERSION.SDK_INT < RootUtil.SDK_THRESHOLD) {
                    this.result = RootUtil.requestRoot(false);
                } else {
                    this.result = RootUtil.requestRoot(true);
                }
            }

            if (this.result == RootStatus.Succeed) {
                RootUtil.onRootGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.result = RootStatus.Failed;
        }
        return null;
    }

    protected void dispatch(Void unused) {
        // The flag is cleared before the callbacks run, so a callback may call request again and
        // start a new check.
        running.set(false);
        instance = null;
        synchronized (this.callbacks) {
            for (StatusCallback callback : this.callbacks) {
                if (callback != null) {
                    callback.onResult(this.result);
                }
            }
            this.callbacks.clear();
        }
    }

    protected Void doInBackground(Void... objs) {
        return runCheck(objs);
    }

    protected void onPostExecute(Void obj) {
        dispatch(obj);
    }
}
