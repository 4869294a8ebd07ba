package com.dalvolin.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.statistic.EventCodec;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.net.NetManager;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.FileUtils;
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

    @Test
    public void anActionAddedWhileTheQueueIsSavedIsSavedByTheNextFlush() throws Exception {
        // offline: the actions stay in the queue and its file
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NetManager.getInstance().updateConnection(app);
        final UserActionManager[] manager = new UserActionManager[1];
        final EventCodec codec = new EventCodec();
        manager[0] = new UserActionManager("game", Statistic.getDeviceId(), "1", "test",
                String.format("%s/userAction", ServerConfig.INSTANCE.getMainUrl()), new EventCodec() {
            private boolean added;

            @Override
            public byte[] serialize(Iterable actions, String deviceId, String version, String channel) {
                byte[] data = super.serialize(actions, deviceId, version, channel);
                if (deviceId == null && !added) {
                    // another thread adds an action while the worker saves the queue
                    added = true;
                    manager[0].addAction(StatisticEvent.CLICK_GAME_START.id, 0, "late");
                }
                return data;
            }
        });
        manager[0].addAction(StatisticEvent.NETWORK_CHECK.id, 0, "first");
        manager[0].flush();
        manager[0].flush();
        boolean saved = false;
        for (int i = 0; i < 50 && !saved; i++) {
            // the worker asks the main thread for the network state
            Host.idle(0);
            Thread.sleep(50);
            byte[] data = FileUtils.readFile(FileUtils.getDataFile(".ua.data"));
            List<?> actions = data == null ? null : codec.deserialize(data);
            saved = actions != null && actions.toString().contains("late");
        }
        shadowOf(cm).setActiveNetworkInfo(network);
        NetManager.getInstance().updateConnection(app);
        assertTrue(saved);
    }
}
