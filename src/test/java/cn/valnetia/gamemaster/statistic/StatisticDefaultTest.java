package cn.valnetia.gamemaster.statistic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.protobuf.EventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

import java.util.List;

/** Events added as the screens add them are uploaded to the server's /userAction. */
@RunWith(RobolectricTestRunner.class)
public class StatisticDefaultTest {

    @Test
    public void eventsReachTheServer() throws Exception {
        // AppMain.onCreate made the statistics and the upload queue
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = Host.server();
        StatisticDefault.addEvent(app, StatisticEvent.CLICK_GAME_START);
        StatisticDefault.addEvent(app, StatisticEvent.NETWORK_CHECK, "网络正常");
        // not for the app's server
        StatisticDefault.addEvent(app, StatisticEvent.CONNECT, "1");

        // the worker uploads every 60 s and asks the main thread for the network state
        for (int i = 0; i < 100 && server.received("/userAction").isEmpty(); i++) {
            Host.idle(61000);
            Thread.sleep(50);
        }
        List<Object> batches = server.received("/userAction");
        assertEquals(1, batches.size());
        EventBatch batch = (EventBatch) batches.get(0);
        assertEquals(2, batch.getRecordCount());
        EventRecord click = batch.getRecord(0);
        assertEquals(StatisticEvent.CLICK_GAME_START.id, click.getId());
        EventRecord check = batch.getRecord(1);
        assertEquals(StatisticEvent.NETWORK_CHECK.id, check.getId());
        assertEquals("网络正常", check.getStrParam());
    }
}
