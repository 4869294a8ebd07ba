/*
 * Starts the app as another activity would and runs the services it asked for, then installs one
 * plain app and one supported game. After the main looper runs, the only notification shown is the
 * one for the game.
 */
package cn.valnetia.gamemaster.event;

import static org.junit.Assert.assertEquals;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.StartSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A supported game installed while the app runs is announced; another app is not. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ConnectivityReceiverTest {

    @Test
    public void installingASupportedGamePostsTheNewGameNotification() {
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        Host.startRequestedServices();
        Host.install("com.example.notes", "便签");
        Host.install("com.tencent.tmgp.pubgmhd", "和平精英");
        // The install broadcasts go out through the main looper, so this idle lets the app react
        // before the notifications are read.
        Host.idle(100);
        assertEquals(Arrays.asList("发现新游戏“和平精英”，点击为它加速 -> ActivityMain Bundle[{new_app_notify=true}]"),
                Host.notifications());
    }
}
