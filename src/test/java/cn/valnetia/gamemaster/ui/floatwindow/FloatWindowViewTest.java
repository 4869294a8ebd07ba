package cn.valnetia.gamemaster.ui.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameAccelHandler;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.monitor.DelayMonitor;
import cn.valnetia.gamemaster.monitor.DelayReporter;
import cn.valnetia.gamemaster.protobuf.RecordConverter;

import com.dalvolin.data.NodeDataManager;
import com.dalvolin.net.NetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A click on the ring opens the panel on the page the state implies; its tabs switch pages; with
 * the network down it opens on the network check, which ends on a result.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowViewTest {

    private static final String PAO = "com.tencent.pao";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        assertTrue(NodeDataManager.getInstance().initFromLocal(app, new RecordConverter()));
        Host.install(PAO, "天天酷跑");
        assertTrue(AccelManager.getInstance().init(app));
        new GameAccelHandler().onTopAppChanged(AccelManager.getInstance().getGameInfo(PAO));
        NetManager.getInstance().updateConnection(app);
        // the one monitor, as DelayMonitorListener builds it
        new DelayMonitor(() -> true, DelayReporter.getInstance());
    }

    @After
    public void tearDown() {
        FloatWindow.removeFloatView();
    }

    /** The ring over the game, clicked as a user would. */
    private FloatWindowView openPanel() {
        FloatWindow ring = FloatWindow.show(app, PAO, -1, -1);
        ring.getView().performClick();
        Host.idle(50);
        assertTrue(FloatWindowView.isShowing());
        // with a panel open, show hands back that panel
        return FloatWindowView.show(app, 0, 0, null, ring.gameInfo);
    }

    @Test
    public void clickOpensThePanelOnTheIdlePageAndTabsSwitch() {
        AccelManager.getInstance().recordDelay(80); // a measured delay: the network is fine
        FloatWindowView panel = openPanel();
        // acceleration is off: the page with the open-acceleration button
        assertTrue(panel.currentPage instanceof IdleState);
        View root = panel.getView();
        assertFalse(root.findViewById(R.id.box_in_game_button_curve_right).isEnabled());

        root.findViewById(R.id.box_in_game_button_setting_right).performClick();
        assertTrue(panel.currentPage instanceof SettingsState);
        assertEquals(2, ((ViewFlipper) root.findViewById(R.id.box_in_game_flipper)).getDisplayedChild());
        root.findViewById(R.id.box_in_game_button_details_right).performClick();
        assertTrue(panel.currentPage instanceof IdleState);

        // a second click on the ring closes it
        FloatWindow.getInstance().getView().performClick();
        assertFalse(FloatWindowView.isShowing());
    }

    @Test
    public void aCancelledTouchLetsTheRingFadeAsALiftedFingerDoes() {
        View ring = FloatWindow.show(app, PAO, -1, -1).getView();
        long now = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        Host.idle(3000);
        assertEquals(0.8f, ring.getAlpha(), 0.01f);
    }

    @Test
    public void withTheNetworkDownThePanelChecksItAndEndsOnAResult() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NetManager.getInstance().updateConnection(app);
        FloatWindowView panel = openPanel();
        // the check runs on a thread of its own
        for (int i = 0; i < 100 && panel.currentPage instanceof CheckingNetworkState; i++) {
            Host.idle(100);
        }
        assertTrue(panel.currentPage instanceof IdleState);
        assertEquals(panel.fallbackDesc, panel.exceptionText.getText().toString());
        assertFalse("未知网络问题".equals(panel.fallbackDesc));
    }
}
