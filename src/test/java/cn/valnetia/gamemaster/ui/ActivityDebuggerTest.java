/*
 * Opens ActivityDebugger the way a user reaches it, with ten clicks on the settings screen's
 * version row. It then drives the screen's controls: the server choice, the core log level, the
 * crash test with the error-log viewer and its clearing, and the installed-app lists. next() takes
 * each screen the app starts from the application's started-activity queue, checks its class and
 * builds it with that intent. Every step therefore goes through the intents the app itself sends.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;

import com.dalvolin.util.Environment;
import com.dalvolin.util.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The debug screen, opened as the app opens it: ten taps on the version row in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDebuggerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity consumes the intent, so each call sees the next one. If nothing was
     * started the intent is null and getComponent throws.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ActivityDebugger openDebugger() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        for (int i = 0; i < 10; i++) {
            setting.findViewById(R.id.version).performClick();
        }
        return next(ActivityDebugger.class);
    }

    @Test
    public void serverChoiceIsUsedAtTheNextStart() {
        ActivityDebugger debugger = openDebugger();
        ((RadioButton) debugger.findViewById(R.id.debug_radio_testserver)).setChecked(true);
        // Confirming the choice shows a dialog. The choice itself is checked only after the
        // restart below.
        debugger.findViewById(R.id.debug_button_choose_server).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The application's private startup step is called by reflection in place of a real
        // restart.
        try {
            // the restart: AppMain reads the setting when it starts
            ReflectionHelpers.callInstanceMethod(app, "useTestServerIfNeeded");
            assertEquals(Environment.Test, ServerConfig.INSTANCE.getEnvironment());
        } finally {
            // Both the stored setting and the live config are set back here, so Normal is left
            // behind even when the assertion fails.
            SettingsManager.getInstance().setEnvironment(Environment.Normal);
            ServerConfig.INSTANCE.setEnvironment(Environment.Normal);
        }
    }

    @Test
    public void logLevelIsKeptForTheCore() {
        Spinner spinner = (Spinner) openDebugger().findViewById(R.id.debug_spinner_log_level);
        // Spinner position 0 is stored as log level 1.
        spinner.setSelection(0);
        Host.idle(0);
        assertEquals(1, SettingsManager.getInstance().getLogLevel());
        // A fresh screen maps the stored level back to position 0, which shows the value was kept
        // and not only held by the first spinner.
        ActivityDebugger again = Robolectric.buildActivity(ActivityDebugger.class).setup().get();
        assertEquals(0, ((Spinner) again.findViewById(R.id.debug_spinner_log_level)).getSelectedItemPosition());
    }

    @Test
    public void crashTestLandsInTheErrorLog() {
        ActivityDebugger debugger = openDebugger();
        try {
            // The crash button throws straight out of performClick, so reaching fail() means
            // nothing was thrown.
            debugger.findViewById(R.id.debug_button_break).performClick();
            fail();
        } catch (RuntimeException e) {
            // what the main thread's looper hands to the uncaught-exception handler
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        debugger.findViewById(R.id.debug_button_errorlog).performClick();
        ActivityErrorLog log = next(ActivityErrorLog.class);
        String text = ((TextView) log.findViewById(R.id.error_log_text)).getText().toString();
        assertTrue(text, text.contains("测试异常捕获"));
        log.findViewById(R.id.error_log_close).performClick();
        // The close button finishes the log screen.
        assertTrue(log.isFinishing());

        // Clearing takes a long click, not a plain one, followed by "确定" in the confirmation
        // dialog.
        debugger.findViewById(R.id.debug_button_clearlog).performLongClick();
        ActivitySettingTest.click(ShadowDialog.getLatestDialog(), "确定");
        debugger.findViewById(R.id.debug_button_errorlog).performClick();
        log = next(ActivityErrorLog.class);
        // With the log cleared, the viewer shows its empty-log text instead.
        assertEquals("没有错误日志", ((TextView) log.findViewById(R.id.error_log_text)).getText().toString());
    }

    @Test
    public void installedAppsAreSplitIntoUserAndSystem() {
        Host.install("com.example.game", "Game");
        openDebugger().findViewById(R.id.debug_button_installed_info).performClick();
        ActivityInstalled installed = next(ActivityInstalled.class);
        ListView user = (ListView) installed.findViewById(R.id.installed_list_user);
        boolean found = false;
        // Every row of the user list is scanned, since only membership is asserted.
        for (int i = 0; i < user.getAdapter().getCount(); i++) {
            found |= "com.example.game".equals(((InstalledAppInfo) user.getAdapter().getItem(i)).packageName);
        }
        assertTrue(found);
        ((RadioButton) installed.findViewById(R.id.installed_radio_sys)).setChecked(true);
        // Checking the system radio button flips the view to the second list, child 1.
        assertEquals(1, ((ViewFlipper) installed.findViewById(R.id.installed_flipper)).getDisplayedChild());
    }
}
