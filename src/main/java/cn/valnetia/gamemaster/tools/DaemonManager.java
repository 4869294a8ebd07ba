/*
 * Starts a helper executable shipped in the app's assets as a separate process and signals app
 * exit to it through a flag file. init stores the Context, deletes any old exit flag and scans ps
 * output for the daemon's name. Only if no line matches does it copy the asset and run it, with
 * app details on the command line. markExited later creates that same flag file, so init must run
 * first to set the context and flag path. All state is static behind one instance, and errors are
 * printed rather than thrown.
 */
package cn.valnetia.gamemaster.tools;

import android.content.Context;
import android.util.Log;

import com.dalvolin.statistic.Statistic;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.FileUtils;
import com.dalvolin.util.ThreadUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLEncoder;

public class DaemonManager {

    /**
     * Created eagerly at class load; every caller shares this instance and the static fields
     * below.
     */
    private static final DaemonManager INSTANCE = new DaemonManager();

    /**
     * Set only by init; prepareFile, and so markExited, dereference context and would fail before
     * init has run.
     */
    private static Context context;
    private static String exitFlagPath;
    private static String daemonFile;

    private DaemonManager() {
    }

    public static DaemonManager getInstance() {
        long tid = Thread.currentThread().getId();
        // Calls from another thread are only logged as errors; the instance is still returned.
        if (tid != ThreadUtil.getMainThreadId()) {
            Log.e("DaemonManager",
                    String.format("call DaemonManager.getInstance() in thread:%d %s error !!!!!!!!!!!!!!",
                            tid,
                            Thread.currentThread().getName()));
        }
        return INSTANCE;
    }

    /**
     * Runs one shell line of seven space-separated fields: daemon path, app name, version, channel,
     * URL-encoded device id, parent of the files dir, and exit-flag path. A null channel is sent
     * as the text "null" so the fields keep their positions. Failures are only printed.
     */
    private void runDaemon(String daemonPath) {
        try {
            String appName = "game";
            // URL-encoding turns any space into '+', so the id stays one space-separated field on
            // the command line.
            String deviceId = URLEncoder.encode(Statistic.getDeviceId(), "UTF-8");
            File parentPath = context.getFilesDir().getParentFile();
            String appVersion = DeviceInfo.getAppVersion(context);
            String appChannel = DeviceInfo.getChannel(context);
            if (appChannel == null) {
                appChannel = "null";
            }
            String cmdLine = String.format("%s %s %s %s %s %s %s",
                    daemonPath, appName, appVersion, appChannel, deviceId, parentPath.getPath(),
                    exitFlagPath);
            ShellUtil.exec(cmdLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the file in the files dir and runs chmod 777 on it, waiting for that process to
     * finish.
     */
    private String prepareFile(String fname) {
        try {
            File file = FileUtils.getOrCreateFile(context.getFilesDir().getPath(), fname);
            if (file != null) {
                String[] cmdLine = new String[]{"chmod", "777", file.getPath()};
                Process process = new ProcessBuilder(cmdLine).start();
                // Waiting here means the chmod has finished before the path is returned.
                process.waitFor();
                process.destroy();
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs ps and returns true on the first output line containing the given text as a plain
     * substring. It returns false only when ps ran and no line matched.
     */
    static boolean isProcessRunning(String process) {
        Process pcs = null;
        DataOutputStream dataOutputStream = null;
        try {
            pcs = Runtime.getRuntime().exec("ps");
            dataOutputStream = new DataOutputStream(pcs.getOutputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(pcs.getInputStream()));
            String line;
            while (null != (line = br.readLine())) {
                if (line.contains(process)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed ps check counts as running
            return true;
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (pcs != null) {
                    pcs.destroy();
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    public void init(Context context) {
        // Assigns the static field, so a later init replaces the context for every caller.
        this.context = context;
        try {
            // With a files dir of F this gives F/app_exited, the name markExited later creates,
            // and it is also passed to the daemon as its last argument.
            exitFlagPath = String.format("%s/%s", this.context.getFilesDir().getPath(), "app_exited");
            // Removing the flag first means a file left from an earlier exit is gone before the
            // daemon is started or found running.
            FileUtils.deleteFile(exitFlagPath);
            String daemonPackageName = "com.dalvolin.daemon";
            if (!isProcessRunning(daemonPackageName)) {

                // Copied and run only when no matching process was seen; a null path skips the
                // run.
                daemonFile = FileUtils.copyAssetExecutable(context, "com.dalvolin.daemon");
                if (daemonFile != null) {
                    runDaemon(daemonFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the app_exited file at the path init handed to the daemon; prepareFile catches and
     * prints any failure.
     */
    public void markExited() {
        prepareFile("app_exited");
    }
}
