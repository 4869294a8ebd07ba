package cn.valnetia.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.protobuf.UploadLogsRequest;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start command (see README): runs the app in its host, Robolectric, as Android would. It
 * starts the server stand-in, lets Robolectric create the Application from the manifest, starts
 * the LAUNCHER activity, lets the splash run and follows the screens the app starts until one
 * waits for the user; each screen is written to target/screens/ as a PNG and its title and
 * visible texts are printed. The system property run.steps (comma separated) gives the user's
 * input after that: tap:ID or tap:TEXT (tap:ID*N taps N times quickly), type:ID=TEXT, front:PACKAGE (the user opens an installed app),
 * install:PACKAGE:LABEL, back, wait:SECONDS; taps, typing and back reach the window in front first,
 * and a disabled view ignores a tap. The toasts shown are printed. At the end the notifications posted and the bodies
 * the server received are printed. The game sessions and the statistics' upload times (packages
 * notify, statistic) read the host's clock, which the main looper drives. Not part of the plain
 * test run: mvn -B test -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, instrumentedPackages = {"cn.valnetia.gamemaster.notify", "com.dalvolin.statistic"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    /** The apps the device holds besides this one: three supported games and a calculator. */
    private static final String[][] INSTALLED = {
            {"com.tencent.tmgp.sgame", "王者荣耀"},
            {"com.tencent.pao", "天天酷跑"},
            {"com.netease.my", "梦幻西游"},
            {"com.android.calculator2", "计算器"},
    };

    private final File screens = new File("target/screens");
    private int shots;
    private Activity current;
    /** The back stack, the current screen last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private int logged;
    private int toasted;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's wall clock starts at the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Host.server();
        for (String[] pkg : INSTALLED) {
            Host.install(pkg[0], pkg[1]);
        }
        // the user has not yet allowed the app's VPN: the system asks once
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        screens.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        open(Class.forName(launcher.activityInfo.name), launch);
        follow();
        printToasts();
        String steps = System.getProperty("run.steps", "");
        for (String step : steps.split(",")) {
            if (!step.isEmpty()) {
                System.out.println("== step " + step);
                Activity before = current;
                int shotsBefore = shots;
                act(step.trim());
                follow();
                if (current == before && shots == shotsBefore) {
                    show(current);
                }
                printToasts();
            }
        }
        printResults();
    }

    /** What reached the user and the server: the notifications and the bodies received. */
    private static void printResults() throws IOException {
        for (String notice : Host.notifications()) {
            System.out.println("== notification " + notice);
        }
        for (String path : new String[]{"/uploadLogs", "/userAction", "/feedbackAdd"}) {
            for (Object body : Host.server().received(path)) {
                UnknownFieldSet fields = UnknownFieldSet.parseFrom(((GeneratedMessage) body).toByteArray());
                String text = "";
                if (body instanceof UploadLogsRequest) {
                    text = "type " + fields.getField(6).getVarintList() + " " + fields.getField(5).getLengthDelimitedList().get(0).toStringUtf8();
                } else if (body instanceof EventBatch) {
                    for (int i = 0; i < ((EventBatch) body).getRecordCount(); i++) {
                        text += ((EventBatch) body).getRecord(i).getId() + " ";
                    }
                }
                System.out.println("== server " + path + " " + body.getClass().getSimpleName() + " " + text.replace('\n', ' '));
            }
        }
    }

    private void act(String step) {
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("tap:") && arg.matches(".*\\*\\d+")) {
            // quick taps, one after another
            int times = Integer.parseInt(arg.substring(arg.lastIndexOf('*') + 1));
            for (int i = 0; i < times; i++) {
                act(step.substring(0, step.lastIndexOf('*')));
                Host.idle(100);
            }
        } else if (step.startsWith("tap:")) {
            View view = findInWindows(arg);
            if (view == null) {
                throw new IllegalStateException("nothing to tap: " + arg);
            }
            if (!enabled(view)) {
                // a touch on a disabled view does nothing
                System.out.println("   " + arg + " is disabled");
            } else if (view.hasOnClickListeners()) {
                view.performClick();
            } else {
                // a touch enters at the window's root, as on a device (the float ring watches it there)
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        } else if (step.startsWith("type:")) {
            // the user types into a field: type:ID=TEXT
            String[] field = arg.split("=", 2);
            ((TextView) findInWindows(field[0])).setText(field[1]);
        } else if (step.startsWith("front:")) {
            Host.bringToFront(arg);
        } else if (step.startsWith("install:")) {
            Host.install(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1));
        } else if (step.equals("back")) {
            // the key goes to the topmost dialog or popup (it closes), else to the screen
            List<View> windows = windows();
            View dialog = null;
            for (View window : windows.subList(1, windows.size())) {
                dialog = type(window) < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? window : dialog;
            }
            if (dialog != null) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                current.onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            Host.idle(Long.parseLong(arg) * 1000);
        }
    }

    /** Runs the app until it waits: starts what it asked for and shows each new screen. */
    private void follow() throws Exception {
        while (true) {
            // 2 s pass for the app's own threads too, which run in real time
            for (int i = 0; i < 20; i++) {
                Host.idle(100);
                Thread.sleep(100);
            }
            Host.startRequestedServices();
            answerVpnConsent();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || current.isFinishing()) {
                // shown over the screen that is being left
                printToasts();
            }
            if (next == null && current.isFinishing() && stack.size() > 1) {
                // back to the screen below, as Android does when one finishes
                stack.remove(stack.size() - 1).pause().stop().destroy();
                current = stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true).get();
                show(current);
                continue;
            }
            if (next == null) {
                printLog();
                return;
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("-- the app started " + next);
                continue;
            }
            open(Class.forName(next.getComponent().getClassName()), next);
        }
    }

    /** The app's warnings and errors since the last call. */
    private void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            if (item.type >= Log.WARN || item.tag.equals("AppInitializer")) {
                System.out.println("   log " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + Log.getStackTraceString(item.throwable)));
            }
        }
    }

    /** The toasts shown since the last call, in the order shown. */
    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasted < toasts.size(); toasted++) {
            System.out.println("   toast " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toasted)), "text"));
        }
    }

    /** The user allows the app's VPN when the system asks. */
    private void answerVpnConsent() {
        if (current == null) {
            return;
        }
        ShadowActivity shadow = shadowOf(current);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request != null && "android.net.vpn.CONSENT".equals(request.intent.getAction())) {
            System.out.println("-- VPN consent asked and allowed");
            ShadowVpnService.setPrepareResult(null);
            shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        }
    }

    private void open(Class<?> cls, Intent intent) throws IOException {
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause().stop();
            if (current.isFinishing()) {
                stack.remove(below);
                below.destroy();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
        stack.add(controller);
        current = controller.setup().windowFocusChanged(true).get();
        show(current);
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        File png = draw(root, activity.getClass().getSimpleName());
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        System.out.println("== screen " + activity.getClass().getSimpleName() + " [" + title + "] " + png);
        System.out.println("   " + Host.texts(root));
        List<View> windows = windows();
        for (View window : windows.subList(1, windows.size())) {
            View content = window instanceof ViewGroup && ((ViewGroup) window).getChildCount() == 1 && window.getId() <= 0
                    ? ((ViewGroup) window).getChildAt(0) : window;
            String id = content.getId() > 0 ? content.getResources().getResourceEntryName(content.getId()) : content.getClass().getSimpleName();
            // drawn as the screen would draw it, which also moves its animations on
            System.out.println("   window " + id + " " + Host.texts(window) + " " + (window.getWidth() > 0 ? draw(window, id) : ""));
        }
    }

    private File draw(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * The current screen, then the app's other windows bottom to top: dialogs and popups in the
     * order they opened, then the windows over other apps (float ring, panel, toasts).
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        WindowManager wm = (WindowManager) current.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type(window) != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && window.isShown()) {
                windows.add(window);
            }
        }
        Collections.sort(windows, (a, b) -> Boolean.compare(type(a) >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW,
                type(b) >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW));
        windows.add(0, current.getWindow().getDecorView());
        return windows;
    }

    private static int type(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type;
    }

    /** A shown view with the id name or the text, in the window in front first, as a touch lands there. */
    private View findInWindows(String idOrText) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view and each of its parents are enabled. */
    private static boolean enabled(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (!((View) v).isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /** A shown view with the id name or the text. */
    private static View find(View view, String idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() > 0 && idOrText.equals(view.getResources().getResourceEntryName(view.getId()))
                || view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
