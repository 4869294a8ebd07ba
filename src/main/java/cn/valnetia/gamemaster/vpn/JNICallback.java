/*
 * Receives callbacks from the VPN layer through VPNJniCallback and routes them on. Most event
 * callbacks wrap their arguments in a small Runnable from this package and post it to MainHandler,
 * so the app-side work runs there rather than in the callback. The test-delay and VPN-check
 * results are forwarded directly. saveToFile writes a log text to a file, and protectFd asks
 * GameVpnService to protect a socket descriptor and reports the outcome as a status code.
 */
package cn.valnetia.gamemaster.vpn;

import android.text.TextUtils;

import cn.valnetia.gamemaster.GameVpnService;
import cn.valnetia.gamemaster.MainHandler;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessEvent;
import cn.valnetia.gamemaster.netcheck.NetCheckThread;

import com.dalvolin.util.FileUtils;
import com.dalvolin.vpn.VPNJniCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class JNICallback implements VPNJniCallback {
    private static final String TAG = "JNICallback";
    private static final boolean LOG = false;

    @Override
    public void saveToFile(String fileName, String vTunLog) {
        // A null or empty log writes nothing, so the existing file is left untouched.
        if (TextUtils.isEmpty(vTunLog)) {
            return;
        }
        final File file = FileUtils.getLogFile(fileName);

        // 保存到文件
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        try {
            // append is false, so each call replaces the file's contents.
            fos = new FileOutputStream(file, false);
            writer = new OutputStreamWriter(fos);
            writer.write(vTunLog);
        } catch (IOException e) {
        } finally {
            try {
                if (null != writer) {
                    // Closing the writer also closes the underlying FileOutputStream. Write and
                    // close errors are ignored.
                    writer.close();
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void updateState(int state) {
        // Only state -1001 is acted on, by posting ProxyPausedRunnable; every other state is
        // ignored.
        switch (state) {
            case -1001:
                MainHandler.getInstance().post(new ProxyPausedRunnable());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckVPNResult() {
        NetCheckThread.onNetworkChange(true);
    }

    @Override
    public void onGameConnected(int gameUid, int connectState) {
        MainHandler.getInstance().post(new GameConnectedRunnable(this, gameUid, connectState));
    }

    @Override
    public void onTestConnectDelay(boolean connected, int delayMs) {
        // Called straight through rather than posted to MainHandler.
        ObserverNotifier.getInstance().postTestConnectDelay(connected, delayMs);
    }

    @Override
    public void onCreateConnect(int connectId, boolean connectSuccess) {
    }

    @Override
    public void onCloseConnect(int connectId) {
    }

    @Override
    public void onGameLog(final String gameStreamLog) {
        MainHandler.getInstance().post(new GameLogRunnable(this, gameStreamLog));
    }

    @Override
    public void onRepairConnection(int pid, int protocol, boolean success, int countByLastRepair) {
        final ProcessEvent processEvent = new ProcessEvent(pid, protocol, countByLastRepair, success);
        MainHandler.getInstance().post(new RepairConnectionRunnable(this, processEvent));
    }

    @Override
    public void onNodeDetect(int nodeId, String address, int delay, boolean succ) {
        // The node address is not passed on, and the runnable takes succ before delay.
        MainHandler.getInstance().post(new NodeDetectRunnable(this, nodeId, succ, delay));
    }

    @Override
    public void onGameDelayDetectResult(int gameDelayMs) {
        MainHandler.getInstance().post(new DelayDetectRunnable(this, gameDelayMs));
    }

    @Override
    public void onSecondDetect(boolean newNode) {
        MainHandler.getInstance().post(new SecondDetectRunnable(this, newNode));
    }

    @Override
    public int protectFd(int fd) {
        // Status codes: 0 means protected, -1 means protect returned false, 2 means the service
        // exists but is not running, 3 means there is no service instance, and 4 means an
        // exception was thrown and printed.
        int result = -1;
        try {
            GameVpnService gameVpnService = GameVpnService.getInstance();
            if (gameVpnService == null) {
                result = 3;
            } else if (!GameVpnService.isRunning()) {
                result = 2;
            } else {
                if (gameVpnService.protect(fd)) {
                    result = 0;
                } else {
                    result = -1;
                }
            }
        } catch (Exception e) {
            result = 4;
            e.printStackTrace();
        }

        return result;
    }
}
