/*
 * Records one node-detection result from JNICallback.onNodeDetect to NodeLogger. It logs
 * reachability for the node and, separately, the measured delay. Both are tagged with the network
 * type read when run executes on MainHandler, not when the callback fired.
 */
package cn.valnetia.gamemaster.vpn;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.statistic.NodeLogger;

import com.dalvolin.net.NetManager;

/**
 * 节点检测结果统计
 *
 */
class NodeDetectRunnable implements Runnable {

    final JNICallback callback;
    private final int nodeId;
    private final boolean reachable;
    private final int delay;

    NodeDetectRunnable(final JNICallback callback, final int nodeId, final boolean reachable, final int delay) {
        this.callback = callback;
        this.nodeId = nodeId;
        this.reachable = reachable;
        this.delay = delay;
    }

    @Override
    public void run() {
        final int networkType = NetManager.getInstance().getNetworkType(AppMain.getContext());
        NodeLogger.log(null, networkType, nodeId, reachable);
        NodeLogger.logDelay(null, networkType, delay);
    }
}
