/*
 * Drives the float ring through the real singletons under Robolectric: setUp loads node data,
 * installs a game and a calculator, initialises AccelManager, turns the float window on, registers
 * an AccelTaskListener and starts TaskMonitor. The test moves the front app between the two
 * packages and reads FloatWindow's singleton and the window manager's views to see what the
 * listener did. tearDown stops the monitor and removes the ring so the next test starts without
 * one.
 */
package cn.valnetia.gamemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.TaskMonitor;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.protobuf.RecordConverter;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindow;

import com.dalvolin.data.NodeDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The host puts an app in front (its task on top, its package installed): TaskMonitor finds it and
 * AccelTaskListener shows the ring over a supported game, at the game's saved place, with the delay
 * the core measured; a non-game takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelTaskListenerTest {

    private static final String PAO = "com.tencent.pao";
    private static final String CALC = "com.example.calc";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lets 3000 ms of host time pass after the switch so the monitor and listener can act before
     * the test checks anything.
     */
    private static void bringToFront(String pkg) {
        Host.bringToFront(pkg);
        Host.idle(3000);
    }

    @Before
    public void setUp() {
        assertTrue(NodeDataManager.getInstance().initFromLocal(app, new RecordConverter()));
        Host.install(PAO, "天天酷跑");
        Host.install(CALC, "计算器");
        assertTrue(AccelManager.getInstance().init(app));
        SettingsManager.getInstance().setFloatWindowEnabled(true);
        // as AppInitializer does
        ObserverNotifier.getInstance().addObserver(new AccelTaskListener(AppInitializer.INSTANCE));
        assertTrue(TaskMonitor.getInstance().start(app));
    }

    @After
    public void tearDown() {
        TaskMonitor.getInstance().stop();
        FloatWindow.removeFloatView();
    }

    @Test
    public void ringShowsOverAGameOnlyAtItsPlaceWithTheMeasuredDelay() {
        // The saved place is set before the game comes to front; the ring's x 40 and y 300 below
        // must match it.
        GameInfo game = AccelManager.getInstance().getGameInfo(PAO);
        game.setFloatX(40);
        game.setFloatY(300);

        // Calculator first: a non-game in front must leave FloatWindow's singleton null.
        bringToFront(CALC);
        assertNull(FloatWindow.getInstance());

        bringToFront(PAO);
        FloatWindow ring = FloatWindow.getInstance();
        assertNotNull(ring);
        assertEquals(40, ring.getX());
        assertEquals(300, ring.getY());

        // the core's delay result, as DelayDetectRunnable hands it on
        ObserverNotifier.getInstance().postGameDelay(AccelManager.getInstance().recordDelay(87));
        // Lets work queued by the post run before the view is read.
        Host.idle(0);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The first view the window manager holds is taken to be the ring.
        View view = wm.getViews().get(0);
        ViewFlipper flipper = (ViewFlipper) view.findViewById(R.id.float_window_flipper);
        // the accel-off ring while accelerating is off, else the delay page
        TextView shown = (TextView) view.findViewById(flipper.getDisplayedChild() == 1
                ? R.id.float_window_delay_value : R.id.float_window_delay_value0);
        // The 87 passed to recordDelay must appear as the text, whichever page the flipper shows.
        assertEquals("87", shown.getText().toString());

        bringToFront(CALC);
        assertNull(FloatWindow.getInstance());
    }
}
