/*
 * Launches a DNS check when the network type changes, or for the same type at most once per 5000
 * ms of elapsed real time, and reports results through DnsResultListener.
 */
package cn.valnetia.gamemaster;

import android.os.SystemClock;

import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.netstate.DnsLauncher;

import com.dalvolin.net.NetManager;

class NetTypeListener extends ProcessObserver {

    private int lastNetType;

    private long lastCheckTime = 0L;

    public NetTypeListener() {
        onNetworkTypeChanged(NetManager.getInstance().getNetworkType(AppMain.getContext()));
    }

    @Override
    public void onNetworkTypeChanged(int netType) {
        // -1 is only recorded, so the next real type always counts as a change and launches a
        // check.
        if (netType == -1) {
            this.lastNetType = netType;
        } else {
            long nowTime = SystemClock.elapsedRealtime();
            if (netType == this.lastNetType) {
                if (nowTime - this.lastCheckTime < 5000) {
                    return;
                }
            }
            this.lastNetType = netType;
            this.lastCheckTime = nowTime;
            DnsLauncher.start(netType, new DnsResultListener(this));
        }
    }

}
