package cn.valnetia.gamemaster.notify;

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
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Without acceleration for a day, the app reminds the user at noon. The notify package reads the
 * host's clock, which the main looper drives; the scheduler's own waits are real ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class, instrumentedPackages = "cn.valnetia.gamemaster.notify")
public class AwakeSchedulerTest {

    @Test
    public void theAwakeNotificationComesAtNoonAfterADayWithoutAcceleration() throws InterruptedException {
        // the device's clock reads half past twelve
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = 12 * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // an "hour" of 50 ms, as the debug screen's time unit sets it, before the app starts
        AwakeScheduler.INTERVAL = 50L;
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        Host.startRequestedServices();
        for (int i = 0; i < 100 && Host.notifications().isEmpty(); i++) {
            Host.idle(100);
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("开启加速，玩游戏更流畅 -> ActivityMain Bundle[{start_from_notification=true}]"),
                Host.notifications());
    }
}
