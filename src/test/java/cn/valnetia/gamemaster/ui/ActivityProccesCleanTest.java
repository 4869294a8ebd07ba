/*
 * Drives the process-clean screen against a shadow ActivityManager that holds made-up running
 * processes, then reads each list row back as a "label flag ✓" string. run() installs a package
 * and returns its process record, and rows() turns the laid-out rows into strings. The first test
 * unchecks a row, reloads the ProcessCleanManager singleton with init() and opens a new screen to
 * show the choice was kept. The second test sends the screen through a stop and restart, then adds
 * a process and expects the manager's list to pick it up.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.data.ProcessCleanManager;
import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The clean screen lists the running user apps, background ones first; an app unchecked there
 * stays unchecked after the whitelist is read again, as at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityProccesCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityManager.RunningAppProcessInfo run(String pkg, String label, int flags, int importance) {
        Host.install(pkg, label);
        // OR-ing extra flags into the installed package's ApplicationInfo lets a caller mark an
        // app as a system app with FLAG_SYSTEM; the expected rows show that such an app stays off
        // the list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.flags |= flags;
        // Every made-up process gets pid 1 and a package list that holds only its own package.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        process.importance = importance;
        return process;
    }

    private List<String> rows(ActivityProccesClean activity) {
        Host.idle(0);
        ListView list = (ListView) activity.findViewById(R.id.list_records);
        List<String> rows = new ArrayList<String>();
        // Subtracting the footer count keeps footer rows out of the result, assuming they come
        // after the data rows; getChildAt only reaches rows that have been laid out.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getChildAt(i);
            CheckBox check = (CheckBox) row.findViewById(R.id.check_clean);
            // A row reads, for example, "新闻 建议清理 ✓": the label, a space, the flag text, then " ✓"
            // only if the box is checked.
            rows.add(((TextView) row.findViewById(R.id.text_app_label)).getText() + " "
                    + ((TextView) row.findViewById(R.id.text_app_flag)).getText() + (check.isChecked() ? " ✓" : ""));
        }
        return rows;
    }

    @Test
    public void whitelistSurvivesReload() {
        // There are three processes: music in the foreground, news cached, and phone cached but
        // flagged as a system app. The expected list has news first as "建议清理", then music as
        // "正在使用", and no phone.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                run("com.example.music", "音乐", 0, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                run("com.example.news", "新闻", 0, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                run("com.android.phone", "电话", ApplicationInfo.FLAG_SYSTEM,
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));

        ActivityProccesClean clean = Robolectric.buildActivity(ActivityProccesClean.class).setup().get();
        assertEquals(Arrays.asList("新闻 建议清理 ✓", "音乐 正在使用 ✓"), rows(clean));
        ((ListView) clean.findViewById(R.id.list_records)).getChildAt(0).findViewById(R.id.check_clean).performClick();
        clean.finish();

        // Reading the whitelist again, as the next start would, shows that the unchecked news row
        // was stored and not just held by the finished screen.
        ProcessCleanManager.getInstance().init();
        clean = Robolectric.buildActivity(ActivityProccesClean.class).setup().get();
        assertEquals(Arrays.asList("新闻 建议清理", "音乐 正在使用 ✓"), rows(clean));
    }

    @Test
    public void runningAppsAreWatchedAgainWhenTheUserComesBack() {
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo news = run("com.example.news", "新闻", 0,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        am.setProcesses(Arrays.asList(news));
        // The pause, stop, restart, start and resume steps bring the screen back the way a user
        // returning to it would.
        Robolectric.buildActivity(ActivityProccesClean.class).setup().pause().stop().restart().start().resume();

        // Music appears only after the return, so the count of 2 below shows that watching started
        // again.
        am.setProcesses(Arrays.asList(news, run("com.example.music", "音乐", 0,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        Host.idle(5000);
        assertEquals(2, ProcessCleanManager.getInstance().getProcessList().size());
    }
}
