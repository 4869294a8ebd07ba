/*
 * Starts, pauses and stops acceleration and answers whether it is on. open() takes either the root
 * path, where the proxy starts directly and observers are told it started, or the VPN path through
 * GameVpnService.connect(). close() tears down whichever channel is active. The static enabled
 * flag records the user's choice: a successful open sets it and only stop clears it. isRunning
 * only reflects whether a channel exists, so isAccelOn needs both.
 */
package cn.valnetia.gamemaster.ui.accel;

import android.net.VpnService;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.GameVpnService;
import cn.valnetia.gamemaster.ResultCode;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.tools.RootUtil;

import com.dalvolin.vpn.VPNManager;

/**
 * 加速的开关：开启（建立VPN交给代理，Root模式下代理直接启动）、暂停、停止，以及加速状态的查询。
 * GameVpnService.connect()/stopWithMode()只由这里调用。
 */
public class AccelTrigger {

    /** 用户开启的加速：开启成功后为true，stop后为false，pause不改变它 */
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 加速通道开着：VPN已建立，或代理以Root模式运行
     */
    public static boolean isRunning() {
        return GameVpnService.isRunning()
                || VPNManager.getInstance().getAccelStatus() == VPNManager.AccelStatus.STARTED_WITH_ROOT;
    }

    /**
     * 正在加速
     */
    public static boolean isAccelOn() {
        return enabled && isRunning();
    }

    /**
     * 开启加速不需要Activity：Root模式，或已得到VPN授权
     */
    public static boolean canStartDirectly() {
        // VpnService.prepare returns null when the app already holds VPN consent, so no consent
        // dialog and no Activity are needed.
        return isRootMode() || VpnService.prepare(AppMain.getContext()) == null;
    }

    /**
     * 设备有Root且用户选了Root模式
     */
    static boolean isRootMode() {
        return RootUtil.isDeviceRooted() && SettingsManager.getInstance().isRootMode();
    }

    public static TaskItem create(TaskCallback callback) {
        return new TaskItem(callback);
    }

    /**
     * 不经Activity开启加速；需要VPN授权时返回的任务在等待（isPending）
     */
    public static TaskItem start(TaskCallback callback) {
        TaskItem item = create(callback);
        item.start(null, null);
        return item;
    }

    /**
     * 打开加速通道并显示前台通知；失败时关掉可能留下的通道
     */
    static ResultCode open(boolean root) {
        ResultCode rc;
        if (root) {
            VPNManager vpn = VPNManager.getInstance();
            // startProxy is skipped when setRootMode fails, and either failure gives Start_FAIL.
            rc = vpn.setRootMode() && vpn.startProxy(-1) ? ResultCode.OK : ResultCode.Start_FAIL;
            if (rc == ResultCode.OK) {
                ObserverNotifier.getInstance().postStart();
            }
        } else {
            rc = GameVpnService.connect();
        }
        if (rc == ResultCode.OK) {
            enabled = true;
            GameVpnService.showForegroundNotice();
        } else {
            // On failure close still runs, so a half-opened proxy or VPN is not left behind;
            // enabled keeps its previous value.
            close(PauseReason.Manual);
        }
        return rc;
    }

    private static void close(PauseReason reason) {
        VPNManager vpn = VPNManager.getInstance();
        // Only a proxy running in root mode is stopped and reported finished here; the VPN side is
        // always handed to stopWithMode.
        if (vpn.getAccelStatus() == VPNManager.AccelStatus.STARTED_WITH_ROOT) {
            vpn.stopProxy();
            ObserverNotifier.getInstance().postFinish();
            AccelManager.getInstance().onVpnStopped();
        }
        GameVpnService.stopWithMode(reason);
    }

    /**
     * 关闭加速通道，加速开关不变
     */
    public static void pause(PauseReason reason) {
        close(reason);
        GameVpnService.hideForegroundNotice();
    }

    /**
     * 关闭加速
     */
    public static void stop(PauseReason reason) {
        // Clearing the flag is the only difference from pause; isAccelOn stays false until the
        // next successful open.
        enabled = false;
        pause(reason);
    }
}
