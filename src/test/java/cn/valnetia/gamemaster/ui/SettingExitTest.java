package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.valnetia.gamemaster.mf.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exit from the settings screen asks, then shuts the app down and ends the process (System.exit is
 * turned into an exception here). It stops the proxy core's loop thread, which starts once per JVM:
 * run it in a JVM of its own or after the tests that need the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingExitTest {

    @Test
    public void exitAsksThenShutsTheAppDown() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.findViewById(R.id.exit_app).performClick();
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            ActivitySettingTest.click(ShadowDialog.getLatestDialog(), "退出");
            fail("the process goes on");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertTrue(setting.isFinishing());
    }
}
