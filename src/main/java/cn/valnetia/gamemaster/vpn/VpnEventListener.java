/*
 * Forwards process-level events from ProcessObserver to the VPN layer as VPNManager commands.
 * These cover foreground-game changes, installs of supported apps, network changes and screen
 * on/off. onStart only starts NodeLogger.
 */
package cn.valnetia.gamemaster.vpn;

import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.statistic.NodeLogger;

import com.dalvolin.data.InstalledApp;
import com.dalvolin.vpn.VPNManager;

/**
 * 监听事件值更新回调
 */
public class VpnEventListener extends ProcessObserver {

    @Override
    public void onStart() {
        NodeLogger.start();
    }

    @Override
    public void onTopAppChanged(GameInfo game) {
        // A null game means the front app is not a recognised game. In that case, delay detection
        // stops before the front uid is cleared to -1, the reverse of the order used when a game
        // comes to the front.
        boolean isRecognized = game != null;
        VPNManager vpnManager = VPNManager.getInstance();
        if (isRecognized) {
            vpnManager.sendSetFrontGameUid(game.getUid());
            vpnManager.sendStartGameDelayDetect();
        } else {
            vpnManager.sendStopGameDelayDetect();
            vpnManager.sendSetFrontGameUid(-1);
        }
    }

    @Override
    public void onAppInstalled(InstalledApp installedApp) {
        String uid = AccelManager.getInstance().getSupportUid(installedApp.getPackageName());
        // Only packages that AccelManager maps to a uid are passed on, and the uid travels as a
        // string.
        if (uid != null) {
            VPNManager vpnManager = VPNManager.getInstance();
            vpnManager.sendAddSupportUid(uid);
        }
    }

    @Override
    public void onNetworkChanged(int netType) {
        VPNManager.getInstance().sendSetNetworkState(netType);
    }

    @Override
    public void onScreenOn() {
        VPNManager.getInstance().sendScreenOnOff(true);
    }

    @Override
    public void onScreenOff() {
        VPNManager.getInstance().sendScreenOnOff(false);
    }

}
