package cn.valnetia.gamemaster.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.history.HistoryManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Accelerated play: a session over 10 s goes into the game's history, hours of it bring the usage
 * reminder, and leaving a long game its report, which opens the achievements. The notify package
 * reads the host's clock, which the main looper drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, instrumentedPackages = "cn.valnetia.gamemaster.notify")
public class GameSessionTest {

    private static final String GAME = "com.tencent.tmgp.sgame";

    private static int records() {
        return HistoryManager.getInstance().getHistory(GAME).getRecordCount();
    }

    @Test
    public void playIsRecordedRemindedOfAndReported() {
        Host.install(GAME, "王者荣耀");
        Host.install("com.android.calculator2", "计算器");
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        Host.startRequestedServices();
        // the user allowed the app's VPN before
        ShadowVpnService.setPrepareResult(null);
        AccelTrigger.start(null);
        Host.idle(1000);
        assertTrue(AccelTrigger.isAccelOn());

        Host.bringToFront(GAME);
        Host.idle(8000);
        Host.bringToFront("com.android.calculator2");
        Host.idle(60000);
        assertEquals(0, records());

        Host.bringToFront(GAME);
        Host.idle(3 * 3600 * 1000L + 10000);
        assertTrue(Host.notifications().contains("您已累计加速3小时 -> ActivityMain null"));
        Host.bringToFront("com.android.calculator2");
        Host.idle(3000);
        assertEquals(1, records());
        long minutes = AccelManager.getInstance().getGameInfo(GAME).getRecords().get(0).getDuration() / 60000;
        assertEquals(180, minutes);
        String shown = Host.notifications().toString();
        assertTrue(shown, shown.matches(".*王者荣耀本次游戏180分钟，延迟降低\\d+% -> ActivityGamePlayAchieve null.*"));
    }
}
