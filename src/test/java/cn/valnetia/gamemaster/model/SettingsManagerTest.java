package cn.valnetia.gamemaster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvolin.util.Environment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings written as the screens write them are read back, as the app reads them, after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void settingsSurviveRestart() throws Exception {
        restart();
        assertTrue(SettingsManager.getInstance().isFloatWindowEnabled());
        assertEquals(Environment.Normal, SettingsManager.getInstance().getEnvironment());

        SettingsManager.getInstance().setFloatWindowEnabled(false); // FloatWindowSwitchListener
        SettingsManager.getInstance().setEnvironment(Environment.Test);
        restart();

        assertFalse(SettingsManager.getInstance().isFloatWindowEnabled()); // AccelTaskListener
        assertEquals(Environment.Test, SettingsManager.getInstance().getEnvironment());
    }

    /** A new process starts with no instance; the next getInstance reads the saved preferences. */
    static void restart() throws Exception {
        Field instance = SettingsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
