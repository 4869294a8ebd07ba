/*
 * Follows a connection repair for the game in front. Node data and AccelManager are set up, the
 * game is installed under uid 10062, the ring is shown, and RepairController is registered with
 * the ObserverNotifier before the top app is posted. Two ProcessEvents for that uid follow: a
 * failed stage 1, which shows the tip and hides the ring, and a successful stage 2, after which
 * the tip closes by itself and the ring is visible again. tearDown removes both windows.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessEvent;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.protobuf.RecordConverter;

import com.dalvolin.data.NodeDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A repair of the game in front shows the tip over the ring; once the connection is back the tip
 * closes itself and the ring comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTipTest {

    private static final String PAO = "com.tencent.pao";

    @After
    public void tearDown() {
        RepairTip.removeFloatView();
        FloatWindow.removeFloatView();
    }

    @Test
    public void repairTipFollowsTheNativeRepairSteps() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(NodeDataManager.getInstance().initFromLocal(app, new RecordConverter()));
        // The same uid, 10062, appears in the ProcessEvents below, which ties those events to this
        // game.
        Host.install(PAO, "天天酷跑", 10062);
        assertTrue(AccelManager.getInstance().init(app));
        GameInfo game = AccelManager.getInstance().getGameInfo(PAO);
        FloatWindow ring = FloatWindow.show(app, PAO, -1, -1);
        ObserverNotifier notifier = ObserverNotifier.getInstance();
        // The controller has to observe before the top app and the events are posted, or it would
        // see neither.
        notifier.addObserver(RepairController.INSTANCE); // as AppInitializer does
        notifier.postTopApp(game);

        // JNICallback.onRepairConnection(uid, session, ok, stage), as the dispatcher hands it on
        notifier.postEvent(new ProcessEvent(10062, 7, 1, false));
        Host.idle(0);
        assertTrue(RepairTip.isShowing());
        // While the tip is up, the ring is set to GONE.
        assertEquals(View.GONE, ring.getView().getVisibility());

        notifier.postEvent(new ProcessEvent(10062, 7, 2, true));
        // Host.idle(3000) gives the tip time to close itself after the successful stage.
        Host.idle(3000);
        assertFalse(RepairTip.isShowing());
        assertEquals(View.VISIBLE, ring.getView().getVisibility());
        notifier.removeObserver(RepairController.INSTANCE);
    }
}
