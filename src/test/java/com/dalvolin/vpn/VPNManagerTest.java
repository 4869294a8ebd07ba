package com.dalvolin.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.dalvolin.data.NodeDataManager;
import com.dalvolin.data.NodeInfo;
import com.dalvolin.net.NetManager;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.FileUtils;

import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.AppServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The proxy core started as the app starts it: nodes measured by a connect on the node port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VPNManagerTest {

    private static NodeInfo node(String name, String ip) {
        NodeInfo node = new NodeInfo();
        node.setName(name);
        node.setIp(ip);
        return node;
    }

    @Test
    public void startMeasuresTheNodesAndTheFrontGamesDelay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Callback callback = new Callback();
        // the app's server answers on the node port of 127.0.0.1; nothing listens on 127.0.0.2
        AppServer server = new AppServer(context.getString(R.string.server_url_normal),
                new File("target/server-received"));
        try (ServerSocket testServer = new ServerSocket(0, 50, loopback)) {
            server.start();
            NodeDataManager.getInstance().setNodes(Arrays.asList(node("n1", "127.0.0.2"), node("n2", "127.0.0.1")));
            NetManager.createInstance(context);
            FileUtils.initDirs(context);
            VPNJni.SetCallback(callback);
            // as AppInitializer.buildStartParam (the log level setting is not there yet)
            VPNStartParam param = new VPNStartParam();
            param.setProxyPort(18800);
            param.setHttpPort(18900);
            param.setNodelist(NodeDataManager.getInstance().getNodeListString());
            param.setNetState(NetManager.getInstance().getNetworkType2(context));
            param.setImsi(DeviceInfo.getSubscriberIdOrDeviceId(context));
            param.setLogLevel(VPNManager.LOG_INFO);
            param.setDataPath(FileUtils.getDataDirPath());
            param.setVersion(DeviceInfo.getAppVersion(context));
            param.setChannel(DeviceInfo.getChannel(context));
            param.setAndroidVersion(Build.VERSION.SDK_INT);
            param.setScreenOn(((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn());

            VPNManager vpn = VPNManager.getInstance();
            assertTrue(vpn.start(param));
            assertTrue(callback.detected.await(10, TimeUnit.SECONDS));
            assertEquals(Boolean.FALSE, callback.reachable.get("127.0.0.2"));
            assertEquals(Boolean.TRUE, callback.reachable.get("127.0.0.1"));
            assertEquals(0x0100007F, vpn.getCurrentNode());
            assertTrue(callback.protectedFds.get() >= 2);

            vpn.sendSetFrontGameUid(10100);
            vpn.sendStartGameDelayDetect();
            Integer delay = callback.gameDelays.poll(5, TimeUnit.SECONDS);
            assertTrue(delay != null && delay >= 0);

            vpn.sendTestConnectDelay("127.0.0.1", testServer.getLocalPort());
            assertEquals(Boolean.TRUE, callback.testResults.poll(5, TimeUnit.SECONDS));

            vpn.sendStopGameDelayDetect();
            assertEquals(VPNJni.SOCKET_STATE_OK, vpn.checkSocketState());
        } finally {
            VPNManager.postStop();
            VPNManager.waitFor(1000);
            server.stop();
        }
    }

    private static class Callback implements VPNJniCallback {
        final CountDownLatch detected = new CountDownLatch(2);
        final Map<String, Boolean> reachable = new ConcurrentHashMap<>();
        final AtomicInteger protectedFds = new AtomicInteger();
        final BlockingQueue<Integer> gameDelays = new LinkedBlockingQueue<>();
        final BlockingQueue<Boolean> testResults = new LinkedBlockingQueue<>();

        @Override
        public int protectFd(int fd) {
            protectedFds.incrementAndGet();
            return 2; // VPN not running
        }

        @Override
        public void onNodeDetect(int nodeId, String nodeIp, int delay, boolean succ) {
            reachable.put(nodeIp, succ);
            detected.countDown();
        }

        @Override
        public void onGameDelayDetectResult(int gameDelayMs) {
            gameDelays.add(gameDelayMs);
        }

        @Override
        public void onTestConnectDelay(boolean connected, int delayMs) {
            testResults.add(connected);
        }

        public void onSecondDetect(boolean last) {}
        public void onGameConnected(int nodeId, int uid) {}
        public void onCreateConnect(int nodeId, boolean isSucc) {}
        public void onCloseConnect(int nodeId) {}
        public void onRepairConnection(int uid, int timeOrCode, boolean isOK, int nodeId) {}
        public void onCheckVPNResult() {}
        public void onGameLog(String log) {}
        public void updateState(int newstate) {}
        public void saveToFile(String filePath, String content) {}
    }
}
