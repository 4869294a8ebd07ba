/*
 * Lists running user apps for cleaning and keeps a whitelist of packages not to clean. init()
 * loads the whitelist from length-delimited ProcessCleanRecord messages in process_clean.dat.
 * scan() asks ActivityManager for running processes, skips this app and system apps, and builds
 * AppCleanInfo entries that are checked unless the package is whitelisted. Whitelist edits rewrite
 * the file at once. While watching, the instance posts itself on the main looper every five
 * seconds to rescan.
 */
package cn.valnetia.gamemaster.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.model.CleanStatus;
import cn.valnetia.gamemaster.protobuf.ProcessCleanRecord;

import com.dalvolin.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 进程清理：运行中的用户应用（系统预装应用除外），以及不清理的应用（白名单）。
 * 白名单每项存为一条ProcessCleanRecord（clean为false），写在数据目录下。
 */
public class ProcessCleanManager implements Runnable {

    private static final String FILE_NAME = "process_clean.dat";

    /** 显示期间重新扫描的间隔，ms */
    private static final long WATCH_INTERVAL = 5000L;

    /**
     * Eager singleton; the whitelist stays empty until init() is called.
     */
    private static final ProcessCleanManager instance = new ProcessCleanManager();

    /**
     * Insertion-ordered, so save() writes packages in the order they were added.
     */
    private final Set<String> whitelist = new LinkedHashSet<String>();

    /**
     * Replaced rather than cleared on each scan, so a list returned earlier by getProcessList()
     * keeps its old contents.
     */
    private List<AppCleanInfo> processList = new ArrayList<AppCleanInfo>();

    /**
     * A main-looper handler, so run() and its rescans execute on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProcessCleanManager getInstance() {
        return instance;
    }

    /**
     * 读入保存的白名单
     */
    public synchronized void init() {
        // Clearing first lets init() be called again to reload without keeping stale entries.
        whitelist.clear();
        byte[] data = FileUtils.readFile(FileUtils.getDataFile(FILE_NAME));
        if (data == null) {
            return;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            ProcessCleanRecord record;
            // parseDelimitedFrom returns null at a clean end of stream, which ends the loop. A
            // truncated record throws instead and stops reading, keeping the entries read so far.
            while ((record = ProcessCleanRecord.PARSER.parseDelimitedFrom(in)) != null) {
                // Only records with clean set to false are whitelist entries; save() writes
                // nothing else, so any other records are skipped.
                if (!record.getClean()) {
                    whitelist.add(record.getPackageName());
                }
            }
        } catch (IOException e) {
            Log.w("ProcessCleanManager", "saved whitelist is damaged", e);
        }
    }

    private void save() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (String packageName : whitelist) {
                ProcessCleanRecord.newBuilder().setPackageName(packageName).setClean(false).build().writeDelimitedTo(out);
            }
        } catch (IOException e) {
            // 写入内存流不会失败
        }
        // Written even when the whitelist is empty, which leaves an empty file and so an empty
        // whitelist on the next init().
        FileUtils.writeFile(FileUtils.getDataFile(FILE_NAME), out.toByteArray());
    }

    /**
     * 列出运行中的用户应用：后台的建议清理，白名单中的不勾选
     */
    public synchronized void scan() {
        Context context = AppMain.getContext();
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // The list is reset before the null check, so when the system returns no processes the
        // result is an empty list.
        processList = new ArrayList<AppCleanInfo>();
        if (processes == null) {
            return;
        }
        // One set across all processes: a package running in several processes appears once,
        // taking the importance of the first process listed. Seeding it with this app's own
        // package keeps this app out of the list.
        Set<String> seen = new HashSet<String>();
        seen.add(context.getPackageName());
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String packageName : process.pkgList) {
                if (!seen.add(packageName)) {
                    continue;
                }
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    // Only apps without FLAG_SYSTEM are listed, so preinstalled system apps are
                    // never offered for cleaning.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // Higher importance values mean less important, so background or
                        // lower-priority processes get suggestClean and the rest get inUse.
                        CleanStatus status = process.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                                ? CleanStatus.suggestClean : CleanStatus.inUse;
                        processList.add(new AppCleanInfo(packageName, info.loadLabel(pm).toString(), status,
                                !whitelist.contains(packageName)));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // 应用已卸载
                }
            }
        }
    }

    /**
     * @return 上次扫描的结果，调用者可以排序
     */
    public synchronized List<AppCleanInfo> getProcessList() {
        // Returns the live list, not a copy. Sorting it changes the stored list that later callers
        // see until the next scan.
        return processList;
    }

    /** 界面显示期间定时重新扫描 */
    public void startWatching() {
        // Removing first keeps a single pending callback, so repeated calls don't stack up
        // rescans. The first rescan comes after 5000 ms, not immediately.
        handler.removeCallbacks(this);
        handler.postDelayed(this, WATCH_INTERVAL);
    }

    public void stopWatching() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        scan();
        // Reposts itself after each scan, so the loop ends only through stopWatching().
        handler.postDelayed(this, WATCH_INTERVAL);
    }

    /**
     * @param label 应用名；记录中只存包名
     */
    public synchronized void addToWhitelist(String packageName, String label) {
        // Set.add returns false for a duplicate, so the file is rewritten only when the whitelist
        // actually changes; the label is not used.
        if (whitelist.add(packageName)) {
            save();
        }
    }

    public synchronized void removeFromWhitelist(String packageName) {
        if (whitelist.remove(packageName)) {
            save();
        }
    }
}
