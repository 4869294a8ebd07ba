package cn.valnetia.gamemaster.tools;

import android.os.AsyncTask;

import cn.valnetia.gamemaster.notify.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs RootUtil.runAsRoot over a copy of the given paths on the shared executor, then reports the
 * int result on the UI thread.
 */
public class RootCheckTask2 extends AsyncTask {

    private List paths = new ArrayList();
    private IntCallback listener;

    private RootCheckTask2(List paths, IntCallback listener) {
        // The list is copied so later changes by the caller do not reach the task. Each element
        // must be a String.
        for (String temp : (List<String>) paths) {
            this.paths.add(temp);
        }
        this.listener = listener;
    }

    public static void start(List paths, IntCallback listener) {
        new RootCheckTask2(paths, listener).executeOnExecutor(ExecutorHolder.getExecutor(), new Void[0]);
    }

    protected Integer check(Void... params) {
        // Stays -1 when runAsRoot throws.
        int v = -1;
        try {
            v = RootUtil.runAsRoot(this.paths);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    protected void deliverResult(Integer result) {
        // With a null listener the result is dropped.
        if (this.listener != null) {
            this.listener.onResult(result.intValue());
        }
    }

    protected Object doInBackground(Object... objs) {
        return check((Void[]) objs);
    }

    protected void onPostExecute(Object obj) {
        deliverResult((Integer) obj);
    }
}
