/*
 * Runs AccelManager against packages installed on the host under fixed uids. Setup loads the node
 * data from local storage, installs four apps, then calls init, which builds the game list from
 * what is installed. The tests check how games are split into owned and other lists, the uid
 * string, and how a game is marked new across an uninstall. They also check that session records,
 * times and the float position survive save and reload, and which delays of the game on top are
 * kept and averaged.
 */
package cn.valnetia.gamemaster.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.netdelay.NetDelayDataManager;
import cn.valnetia.gamemaster.protobuf.RecordConverter;

import com.dalvolin.data.InstalledApp;
import com.dalvolin.data.NodeDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The game list comes from the installed apps and config.res; a game's data outlives the process. */
@RunWith(RobolectricTestRunner.class)
public class AccelManagerTest {

    private static final String SGAME = "com.tencent.tmgp.sgame";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AccelManager manager = AccelManager.getInstance();

    @Before
    public void setUp() {
        // The game entries that init matches installed packages against come from this load, so it
        // runs before init; the assert fails setup early if loading fails.
        assertTrue(NodeDataManager.getInstance().initFromLocal(app, new RecordConverter()));
        // Fixed uids make the supported-uid string checkable: the two owned games give 10061 and
        // 10062.
        Host.install(SGAME, "王者荣耀", 10061);
        Host.install("com.tencent.pao", "天天酷跑 官方版", 10062);
        Host.install("com.example.calc", "计算器", 10063);
        // a supported app by its package, though its label names no game
        Host.install("com.netease.my", "Fantasy Journey", 10064);
        assertTrue(manager.init(app));
    }

    /**
     * Sorting makes the comparison independent of the order in which the manager returns games.
     */
    private static List<String> packages(List<GameInfo> games) {
        List<String> names = new ArrayList<String>();
        for (GameInfo game : games) {
            names.add(game.getPackageName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void gameListIsBuiltFromInstalledPackages() {
        assertEquals(Arrays.asList("com.tencent.pao", SGAME), packages(manager.getOwnedGames()));
        assertEquals(Arrays.asList("com.netease.my"), packages(manager.getOtherGames()));
        assertNull(manager.getGameInfo("com.example.calc"));
        assertEquals(128, manager.getGameInfo("com.tencent.pao").getConfig().flags);
        String uids = manager.getSupportedUids();
        // The uids are comma-joined in no fixed order, so both orders are accepted. The other-list
        // game (10064) and the calculator are not in the string.
        assertTrue(uids, uids.equals("10061,10062") || uids.equals("10062,10061"));

        // a game installed later is new once; back after an uninstall it is not
        Host.install("com.supercell.clashofclans", "部落冲突", 10065);
        // The entry is read back from the installed-app map, so addPackage gets the same object
        // the host's package list produced rather than one built by hand.
        InstalledApp clash = (InstalledApp) InstalledApp.getInstalledAppMap(app).get("com.supercell.clashofclans");
        manager.addPackage(clash);
        assertTrue(AccelManager.isNewGame(clash));
        // Adding a game puts its uid among the supported ones at once, and removing it takes the
        // uid out again.
        assertEquals("10065", manager.getSupportUid("com.supercell.clashofclans"));
        manager.removePackage("com.supercell.clashofclans");
        assertNull(manager.getSupportUid("com.supercell.clashofclans"));
        manager.addPackage(clash);
        // The uninstall does not clear the game's seen state, so the same package added a second
        // time is no longer new.
        assertFalse(AccelManager.isNewGame(clash));
    }

    @Test
    public void recordsAndTimesSurviveSaveAndReload() {
        GameInfo game = manager.getGameInfo(SGAME);
        new GameAccelHandler().onTopAppChanged(game);
        manager.prepareForGame();
        // Each call reports 2 seconds of the given app on top. Only the two calls with the game on
        // top count, giving the 4 seconds of session time asserted next.
        manager.notifyTopPackage(SGAME, 2);
        manager.notifyTopPackage("com.example.calc", 2);
        manager.notifyTopPackage(SGAME, 2);
        assertEquals(4, game.getSessionTime());
        // Both records carry timestamp 1000, so the second replaces the first. After reload there
        // is one record, holding the later values.
        game.updateRecord(new DailyRecord(1000L, 60000L, NetworkType.WIFI, 60, 0L));
        // the same session resumed replaces its record
        game.updateRecord(new DailyRecord(1000L, 120000L, NetworkType.BOTH, 60, 5L));
        game.setFloatX(100);
        game.setFloatY(200);
        manager.save();

        // init reads back what save wrote and gives new GameInfo objects, so assertNotSame shows
        // the values below come from storage, not from memory.
        assertTrue(manager.init(app));
        GameInfo loaded = manager.getGameInfo(SGAME);
        assertNotSame(game, loaded);
        assertEquals(1, loaded.getRecords().size());
        DailyRecord record = loaded.getRecords().get(0);
        assertEquals(Arrays.<Object>asList(1000L, 120000L, NetworkType.BOTH, 60, 5L), Arrays.<Object>asList(
                record.getTimestamp(), record.getDuration(), record.getNetworkType(), record.getDelayReduction(), record.getMobileTraffic()));
        assertEquals(120, loaded.getUsedSeconds());
        // 72 matches 60 percent delay reduction applied to the 120 seconds used: 120 × 60 / 100 =
        // 72.
        assertEquals(72, loaded.getSavedTime());
        assertEquals(100, loaded.getFloatX());
        assertEquals(200, loaded.getFloatY());
        // The total is the 4 counted session seconds, not the 120000 ms record duration.
        assertEquals(4L, manager.getTotalAccelSeconds());
        assertEquals(60, manager.getAvgDelayReduction());
    }

    @Test
    public void delaysOfTheGameOnTopAreKept() {
        new GameAccelHandler().onTopAppChanged(manager.getGameInfo(SGAME));
        manager.prepareForGame();
        // With no delay recorded yet, the last delay reads -2. A failed measurement, -1, is
        // returned as given and leaves the average at -1.
        assertEquals(-2L, manager.getLastDelay());
        assertEquals(-1L, manager.recordDelay(-1));
        assertEquals(-1L, manager.getAverageDelay());
        manager.recordDelay(100);
        assertEquals(300L, manager.recordDelay(300));
        // 100 and 300 average to 200, so the earlier -1 is left out of the average. The history
        // still stores it: three entries, with -1 first.
        assertEquals(200L, manager.getAverageDelay());
        assertEquals(3, NetDelayDataManager.getInstance().getData(SGAME).getCount());
        assertEquals(-1, NetDelayDataManager.getInstance().getData(SGAME).getDelay(0));
    }
}
