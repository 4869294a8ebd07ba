package com.dalvolin.statistic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.statistic.EventCodec;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Statistics not yet sent when the app shuts down are kept in .ua.data and sent by its next run. */
@RunWith(RobolectricTestRunner.class)
public class UserActionManagerTest {

    @Test
    public void actionsSavedAtShutdownAreSentAfterTheRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the server is not reachable yet: the manager AppMain made keeps the actions
        StatisticDefault.addEvent(app, StatisticEvent.CLICK_GAME_START);
        StatisticDefault.addEvent(app, StatisticEvent.NETWORK_CHECK, "网络正常");
        // AppMain.shutdownApp stops the manager, which saves its queue
        UserActionManager.getInstance().stopAndWait(3000);

        // the next run's manager, as AppMain.initStatistic makes it, loads the saved queue first
        new UserActionManager("game", Statistic.getDeviceId(), DeviceInfo.getAppVersion(app), DeviceInfo.getChannel(app),
                String.format("%s/userAction", ServerConfig.INSTANCE.getMainUrl()), new EventCodec());
        for (int i = 0; i < 100 && Host.server().received("/userAction").isEmpty(); i++) {
            Host.idle(61000);
            Thread.sleep(50);
        }
        List<Object> batches = Host.server().received("/userAction");
        assertEquals(1, batches.size());
        EventBatch batch = (EventBatch) batches.get(0);
        assertEquals(2, batch.getRecordCount());
        assertEquals(StatisticEvent.CLICK_GAME_START.id, batch.getRecord(0).getId());
        assertEquals("网络正常", batch.getRecord(1).getStrParam());
    }
}
