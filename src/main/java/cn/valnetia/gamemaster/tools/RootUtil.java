/*
 * Finds su by probing fixed paths and runs command lists by writing them into an su shell. It also
 * tracks two flags: whether the su daemon is running and whether root was granted in this process.
 * requestRoot probes with the id command and maps the exit code to a RootStatus; granted changes
 * only through onRootGranted and clearRoot.
 */
package cn.valnetia.gamemaster.tools;

import android.content.Context;
import android.os.Build;

import java.io.DataOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Root工具：设备上有没有su、本应用是否已获得Root，以及通过su执行命令。
 * 设备上没有su时isDeviceRooted()为false，应用走VPN方式。
 */
public class RootUtil {

    /** 自此API级别（Android 4.3）起，su经由它的守护进程执行 */
    public static final int SDK_THRESHOLD = Build.VERSION_CODES.JELLY_BEAN_MR2;

    /** su的守护进程是否在运行，由DaemonStateThread刷新 */
    static volatile boolean daemonRunning;

    /** 本进程中su已授权 */
    private static volatile boolean granted;

    /**
     * Checked in this order; the first path that exists is used.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    /**
     * 启动时的检测：有su时在后台刷新su守护进程的状态
     */
    public static void check(Context context) {
        if (isDeviceRooted()) {
            new DaemonStateThread().start();
        }
    }

    private static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /** 设备上有su */
    public static boolean isDeviceRooted() {
        return findSu() != null;
    }

    /** 本应用已获得Root（本进程中su授权过） */
    public static boolean hasRootPermission() {
        return granted;
    }

    /** 新系统上su的守护进程不在运行时，已有的授权须重新确认 */
    public static boolean needsRecheck() {
        // For example, on API 18 or later with the daemon down this is true; below 18 it is always
        // false.
        return Build.VERSION.SDK_INT >= SDK_THRESHOLD && !daemonRunning;
    }

    /**
     * 向su请求Root
     *
     * @param viaDaemon su经由守护进程执行（新系统），守护进程不在运行时无法授权
     */
    public static RootStatus requestRoot(boolean viaDaemon) {
        // The assignment runs only when viaDaemon is true, refreshing the cached daemon flag; a
        // stopped daemon fails without starting su.
        if (viaDaemon && !(daemonRunning = isDaemonRunning())) {
            return RootStatus.Failed;
        }
        int code = runAsRoot(Collections.singletonList("id"));
        // Exit code 0 gives Succeed, -1 from a missing su or an exception gives Failed, and any
        // positive exit code gives Reject.
        return code == 0 ? RootStatus.Succeed : code < 0 ? RootStatus.Failed : RootStatus.Reject;
    }

    public static void onRootGranted() {
        granted = true;
    }

    /**
     * 通过su依次执行命令
     *
     * @return su的退出码，没有su或出错时为-1
     */
    public static int runAsRoot(List<String> commands) {
        String su = findSu();
        if (su == null) {
            return -1;
        }
        try {
            Process process = new ProcessBuilder(su).start();
            DataOutputStream out = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                out.writeBytes(command + "\n");
            }
            // exit ends the shell so that waitFor returns; its return value is the shell's exit
            // status.
            out.writeBytes("exit\n");
            out.flush();
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** su的守护进程在运行 */
    static boolean isDaemonRunning() {
        return DaemonManager.isProcessRunning("daemonsu");
    }

    /**
     * 调试用：忘掉已获得的Root，下次向su重新请求
     */
    public static void clearRoot(BooleanCallback callback) {
        // Only the granted flag is reset; daemonRunning keeps its value, and the callback always
        // receives true.
        granted = false;
        callback.onResult(true);
    }
}
