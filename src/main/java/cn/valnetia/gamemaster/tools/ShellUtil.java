/*
 * Launches commands and apps through child processes. exec runs one command and waits for its exit
 * code. startApp resolves a package's launch intent and first tries am start, judging success from
 * that command's output. If that attempt fails, it falls back to Context.startActivity.
 */
package cn.valnetia.gamemaster.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class ShellUtil {

    /**
     * Runtime.exec splits cmd on whitespace and runs it without a shell, so pipes and redirections
     * are not interpreted. Returns the exit code, or -1 if starting or waiting threw.
     */
    public static int exec(String cmd) {
        int result = -1;
        Runtime runtime;
        Process proc = null;
        DataOutputStream outputStream = null;
        try {
            runtime = Runtime.getRuntime();
            proc = runtime.exec(cmd);
            try {
                result = proc.waitFor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流操作
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (proc != null) {
                    // If waitFor threw, the child may still be running and is killed here.
                    proc.destroy();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }


    public static boolean startApp(Context context, String pkgName) {
        Intent intent = getLaunchIntent(context, pkgName);
        if (intent == null) {
            return false;
        }
        // Returns true once a launch intent exists, even when the fallback is used; it returns
        // false only when no intent is found.
        if (!launchWithAm(intent)) {
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * 使用 am start 命令拉起 App，的返回码有时并不准——明明拉起出错了，却返回 code=0
     * 所以，我们从 am 的输出中读取相关信息。成功的信息形如：
     * Starting: Intent { cmp=pkgName/com.aaa.MyActivity }
     * 而出错时类似：
     * Error: Activity not started, ...
     *
     * @param intent intent 的 组件不能为 null
     * @return true 成功
     */
    private static boolean launchWithAm(android.content.Intent intent) {
        String command = describeComponent(intent);
        if (command == null) {
            return false;
        }
        ProcessBuilder pb = new ProcessBuilder()
                .command("am", "start", "--user", "0", command);
        Process process = null;
        try {
            final String PREFIX = "starting: intent";
            // Merging stderr into stdout lets the one read loop see error messages too.
            pb.redirectErrorStream(true);
            process = pb.start();
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            boolean success = false;
            // The last matching line decides, so a later Error line overrides an earlier Starting
            // line. For example, "Starting: Intent {...}" followed by "Error: Activity class does
            // not exist" gives false, and output with neither kind of line also gives false.
            while ((line = br.readLine()) != null) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.contains(PREFIX)) {
                    success = true;
                } else if (lower.contains("error") || lower.contains("exception")) {
                    success = false;
                }
            }
            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Destroying the process also closes its streams.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Null when the package has no launch activity, PackageManager is null, or the lookup throws.
     */
    private static android.content.Intent getLaunchIntent(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm == null ? null : pm.getLaunchIntentForPackage(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回形如 packageName/className 字符串
     *
     * @param intent 其组件不能为 null
     */
    private static String describeComponent(android.content.Intent intent) {
        // A null intent yields null, which makes launchWithAm report failure.
        if (intent == null) {
            return null;
        } else {
            android.content.ComponentName component = intent.getComponent();
            return String.format("%s/%s", component.getPackageName(), component.getClassName());
        }
    }
}
