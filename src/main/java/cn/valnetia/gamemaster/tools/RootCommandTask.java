/*
 * start is the only way to build this task. The constructor copies the caller's command list, so
 * later edits to that list do not change what runs. A null listener makes the run fire-and-forget.
 */
package cn.valnetia.gamemaster.tools;

import android.os.AsyncTask;

import cn.valnetia.gamemaster.notify.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs RootUtil.runAsRoot over a copy of the given commands on the shared executor, then reports
 * the int result on the UI thread.
 */
public class RootCommandTask extends AsyncTask {

    private List commands = new ArrayList();
    private IntCallback listener;

    private RootCommandTask(List commands, IntCallback listener) {
        for (String command : (List<String>) commands) {
            this.commands.add(command);
        }
        this.listener = listener;
    }

    public static void start(List commands, IntCallback listener) {
        new RootCommandTask(commands, listener).executeOnExecutor(ExecutorHolder.getExecutor(), new Void[0]);
    }

    protected Integer check(Void... params) {
        // Stays -1 when runAsRoot throws, so a failed run and a -1 exit code look the same to the
        // callback.
        int exitCode = -1;
        try {
            exitCode = RootUtil.runAsRoot(this.commands);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exitCode;
    }

    protected void deliverResult(Integer result) {
        if (this.listener != null) {
            this.listener.onResult(result.intValue());
        }
    }

    /**
     * The cast holds because start always passes a Void array.
     */
    protected Object doInBackground(Object... objs) {
        return check((Void[]) objs);
    }

    protected void onPostExecute(Object obj) {
        deliverResult((Integer) obj);
    }
}
