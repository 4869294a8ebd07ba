package cn.valnetia.gamemaster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvolin.util.Environment;
import com.dalvolin.util.FileUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings written as the screens write them are read back, as the app reads them, after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsManagerTest {

    @Test
    public void settingsSurviveRestart() throws Exception {
        // AppMain.onCreate: FileUtils.initDirs, then SettingsManager.getInstance().getEnvironment()
        FileUtils.initDirs(RuntimeEnvironment.getApplication());
        restart();
        assertTrue(SettingsManager.getInstance().isFloatWindowEnabled());
        assertEquals(Environment.Normal, SettingsManager.getInstance().getEnvironment());

        SettingsManager.getInstance().setFloatWindowEnabled(false); // FloatWindowSwitchListener
        SettingsManager.getInstance().setEnvironment(Environment.Test);
        restart();

        assertFalse(SettingsManager.getInstance().isFloatWindowEnabled()); // AccelTaskListener
        assertEquals(Environment.Test, SettingsManager.getInstance().getEnvironment());
    }

    /** A new process starts with no instance; the next getInstance loads the saved file. */
    static void restart() throws Exception {
        Field instance = SettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
