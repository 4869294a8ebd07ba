package cn.valnetia.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.valnetia.gamemaster.mf.R;
import stub.server.AppServer;

/**
 * The host's part in runs and tests, as Android and the user's device would do it: the app's server
 * stand-in, installed packages, the app in front, started services and the main looper's time.
 */
public final class Host {

    private static AppServer server;

    private Host() {}

    /** The server stand-in at the address of the app's setting; started once per JVM. */
    public static synchronized AppServer server() {
        if (server == null) {
            Context context = RuntimeEnvironment.getApplication();
            server = new AppServer(context.getString(R.string.server_url_normal), new File("target/server-received"));
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Installs a user app with a launcher activity, as a user would; Android then tells the apps listening. */
    public static void install(String pkg, String label) {
        install(pkg, label, 10100 + Math.abs(pkg.hashCode() % 10000));
    }

    /** The same under the given uid. */
    public static void install(String pkg, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    /** Puts the package's task in front, as when the user opens it; the app left behind exits. */
    public static void bringToFront(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        task.baseActivity = task.topActivity;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(pkg, 20000 + Math.abs(pkg.hashCode() % 10000), new String[]{pkg});
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(),
                new String[]{RuntimeEnvironment.getApplication().getPackageName()});
        shadowOf(am).setProcesses(Arrays.asList(self, front));
    }

    /** Creates and starts each service the app asked for, as Android would. */
    public static void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls.asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts shown in a window, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The notifications shown, each as its text, the activity it opens and that intent's extras. */
    public static List<String> notifications() {
        List<String> shown = new ArrayList<String>();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notice : shadowOf(manager).getAllNotifications()) {
            Intent target = shadowOf(notice.contentIntent).getSavedIntent();
            shown.add(notice.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> "
                    + target.getComponent().getClassName().replaceAll(".*\\.", "") + " " + target.getExtras());
        }
        return shown;
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
