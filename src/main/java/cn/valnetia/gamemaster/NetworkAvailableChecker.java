/*
 * Reports network availability for DelayMonitor from the current network type.
 */
package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.monitor.NetworkChecker;

import com.dalvolin.net.NetManager;

class NetworkAvailableChecker implements NetworkChecker {
    NetworkAvailableChecker() {}

    @Override
    public boolean isAvailable() {
        // Types 1, 3 and 4 count as unavailable; every other value, -1 included, counts as
        // available.
        switch (NetManager.getInstance().getNetworkType(AppMain.getContext())) {
            case 1:
            case 3:
            case 4:
                return false;
            default:
                return true;
        }
    }
}
