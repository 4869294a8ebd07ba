package cn.valnetia.gamemaster.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalvolin.util.FileUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game log keeps its newest 500 lines across a save at shutdown and a restart. */
@RunWith(RobolectricTestRunner.class)
public class GameLogManagerTest {

    @Test
    public void keepsNewestLinesAcrossRestart() throws Exception {
        FileUtils.initDirs(RuntimeEnvironment.getApplication());
        Field instance = GameLogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (int i = 0; i < 501; i++) {
            GameLogManager.getInstance().append("line " + i); // GameLogRunnable
        }
        GameLogManager.getInstance().save(); // AppMain.shutdownApp(true)
        instance.set(null, null);
        GameLogManager.getInstance().save();

        String log = new String(FileUtils.readFile(FileUtils.getLogFile("game.log")), "UTF-8");
        assertEquals(500, log.split("\n").length);
        assertEquals("line 1", log.substring(0, log.indexOf('\n')));
    }
}
