package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.vpn.VPNManager;

/** The app's start on a first run: splash, init, guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() throws Exception {
        Host.server();
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().windowFocusChanged(true).get();
        Host.idle(1000);
        assertTrue(AppInitializer.INSTANCE.isInitialized());
        // the splash stays for at least 1.5 s
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        Host.idle(1000);
        Intent guide = nextStarted(ActivityGuider.class);
        assertTrue(start.isFinishing());

        // the native core started on the bundled nodes and measured them: the one on this machine answers
        for (int i = 0; i < 30 && VPNManager.getInstance().getCurrentNode() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0x0100007F, VPNManager.getInstance().getCurrentNode());

        ActivityGuider guider = Robolectric.buildActivity(ActivityGuider.class, guide).setup().get();
        // starting waits for the licence to be accepted
        assertFalse(guider.findViewById(R.id.button_start).isEnabled());
        guider.findViewById(R.id.check_licence).performClick();
        guider.findViewById(R.id.button_start).performClick();
        nextStarted(ActivityMain.class);
    }
}
