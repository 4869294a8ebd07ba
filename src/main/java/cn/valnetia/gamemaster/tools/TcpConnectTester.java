/*
 * Measures TCP connect delay to one host and port up to three times and submits the collected text
 * as a type 5 request. start parses host:port and builds a tester; the constructor registers a
 * ConnectEventListener and a TestHandler, then sends the first probe through VPNManager. Each
 * result is appended, and the next probe follows a second later or on a network change. After the
 * third result, stop detaches both listeners and submit queues the report.
 */
package cn.valnetia.gamemaster.tools;

import android.text.TextUtils;
import android.util.Log;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessObserver;

import com.dalvolin.net.NetManager;
import com.dalvolin.vpn.VPNManager;

public class TcpConnectTester {

    private static String TAG = "TcpConnectTester";
    private final StringBuilder resultBuilder = new StringBuilder(256);
    private final String host;
    private final int port;
    private ProcessObserver eventObserver = new ConnectEventListener(this);
    TestHandler handler;
    int retryCount;

    private TcpConnectTester(String host, int port) {
        this.host = host;
        this.port = port;
        Log.d(TAG, String.format("IP=%s, port=%d", host, port));
        this.resultBuilder.append(host).append(':').append(port).append('=');
        ObserverNotifier.getInstance().addObserver(this.eventObserver);
        this.handler = new TestHandler(this);
        scheduleTest();
    }

    final void scheduleTest() {
        NetManager netManager = NetManager.getInstance();
        // When disconnected, nothing is sent and the count is unchanged, so the run waits for a
        // network change. A fourth attempt stops the run without submitting.
        if (!netManager.isDisconnected()) {
            this.retryCount++;
            if (this.retryCount > 3) {
                stop();
                return;
            }
            Log.d(TAG, "Do test, count = " + this.retryCount);
            VPNManager.getInstance().sendTestConnectDelay(this.host, this.port);
        }
    }

    public static void start(String ipPort) {
        if (!TextUtils.isEmpty(ipPort)) {
            String[] pair = ipPort.split(":");
            // Input that does not split into exactly two non-empty parts, such as host:80:x, is
            // ignored; a non-numeric port is only logged.
            if (pair.length == 2 && !TextUtils.isEmpty(pair[0])) {
                if (!TextUtils.isEmpty(pair[1])) {
                    try {
                        int port = Integer.parseInt(pair[1]);
                        new TcpConnectTester(pair[0], port);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    final void appendResult(boolean success, int delay) {
        resultBuilder.append(NetManager.getInstance().getNetworkType(AppMain.getContext())).append(',');
        resultBuilder.append(success ? '1':'0').append(',');
        resultBuilder.append(delay);
        resultBuilder.append(';');
    }

    final void stop() {
        if (this.eventObserver != null) {
            ObserverNotifier.getInstance().removeObserver(this.eventObserver);
            this.eventObserver = null;
            Log.d(TAG, "unregister event observer");
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    final void submit() {
        String resultString = resultBuilder.toString();
        RequestQueue.getInstance().submitType5(resultString.getBytes(), null);
        Log.d(TAG, "submit: " + resultString);
    }
}
