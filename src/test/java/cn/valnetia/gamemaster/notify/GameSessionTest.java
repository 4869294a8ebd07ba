package cn.valnetia.gamemaster.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.history.HistoryManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Accelerated play: a session over 10 s goes into the game's history, hours of it bring the usage
 * reminder, and leaving a long game its report, which opens the achievements; a game straight after
 * another has its own session. The notify package
 * reads the host's clock, which the main looper drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, instrumentedPackages = "cn.valnetia.gamemaster.notify")
public class GameSessionTest {

    private static final String GAME = "com.tencent.tmgp.sgame";
    private static final String PAO = "com.tencent.pao";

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

        // one game straight after another: each gets a record of its own time
        Host.install(PAO, "天天酷跑");
        Host.idle(20000);
        Host.bringToFront(PAO);
        Host.idle(25000);
        Host.bringToFront(GAME);
        Host.idle(40000);
        Host.bringToFront("com.android.calculator2");
        Host.idle(3000);
        DailyRecord pao = AccelManager.getInstance().getGameInfo(PAO).getRecords().get(0);
        List<DailyRecord> played = AccelManager.getInstance().getGameInfo(GAME).getRecords();
        DailyRecord game = played.get(played.size() - 1);
        assertEquals(2, played.size());
        assertEquals(25, pao.getDuration() / 1000, 2);
        assertEquals(40, game.getDuration() / 1000, 2);
        assertEquals(pao.getTimestamp() + 25000, game.getTimestamp(), 2000);
    }
}
