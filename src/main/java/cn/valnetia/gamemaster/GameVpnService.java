/*
 * Android VpnService that owns the tunnel interface and hands its descriptor to the native proxy,
 * with static helpers that reach the single live instance. connect builds the tunnel, starts the
 * proxy and posts a start event; stopVpn closes the tunnel and posts finish. onCreate runs
 * application initialization with the SERVICE source, and onDestroy asks for the service again, so
 * it restarts after being destroyed.
 */
package cn.valnetia.gamemaster;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.game.NotifyType;
import cn.valnetia.gamemaster.ui.ActivityMain;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;

import com.dalvolin.net.NetManager;
import com.dalvolin.vpn.VPNManager;

public class GameVpnService extends VpnService {

    /**
     * Set in onCreate and cleared in onDestroy; each static helper reads it once into a local
     * before using it.
     */
    private static GameVpnService instance;

    private PauseReason mode = PauseReason.Manual;
    private boolean foreground;

    private ParcelFileDescriptor vpnInterface;

    public static GameVpnService getInstance() {
        return instance;
    }

    /**
     * Issues startService only when no instance exists, so a call made during onCreate, with
     * instance already set, does nothing.
     */
    public static void start(Context context) {
        if (instance == null) {
            Intent intent = new Intent(context, GameVpnService.class);
            context.startService(intent);
        }
    }

    public static void stopWithMode(PauseReason mode) {
        GameVpnService service = instance;
        if (service != null) {
            service.stopVpn(mode);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, GameVpnService.class);
        context.stopService(intent);
    }

    /**
     * No-op when no tunnel is open. The proxy is stopped only if it runs in VPN mode, and the
     * interface is nulled and finish posted even if closing threw.
     */
    private void stopVpn(PauseReason mode) {
        if (vpnInterface == null) return;
        this.mode = mode;
        try {
            if (VPNManager.getInstance().getAccelStatus() == VPNManager.AccelStatus.STARTED_WITH_VPN) {
                VPNManager.getInstance().stopProxy();
            }
            vpnInterface.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        vpnInterface = null;
        ObserverNotifier.getInstance().postFinish();

        AccelManager.getInstance().onVpnStopped();
    }

    public static boolean isRunning() {
        GameVpnService service = instance;
        return service != null && service.vpnInterface != null;
    }

    public static void showForegroundNotice() {
        GameVpnService service = instance;
        // If startForeground throws, the flag stays false and the next call tries again.
        if (service == null || service.foreground) {
            return;
        }
        final Context ctx = AppMain.getContext();
        // The notice id is the enum ordinal and is also the PendingIntent request code; the intent
        // opens ActivityMain.
        int noticeId = NotifyType.FOREGROUND_SERVICE.ordinal();
        Notification.Builder builder = NotificationHelper.createNotificationBuilder("魔方手游正在为您加速游戏", "点击查看", null);
        PendingIntent pi = PendingIntent.getActivities(
                service,
                noticeId,
                new Intent[]{Intent.makeMainActivity(new ComponentName(ctx, ActivityMain.class))},
                PendingIntent.FLAG_CANCEL_CURRENT
        );
        builder.setContentIntent(pi);
        try {
            service.startForeground(noticeId, builder.getNotification());
            service.foreground = true;
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void hideForegroundNotice() {
        GameVpnService service = instance;
        if (service == null || !service.foreground) {
            return;
        }
        // true also removes the notification.
        service.stopForeground(true);
        service.foreground = false;
    }

    public static ResultCode connect() {
        GameVpnService service = instance;
        ResultCode rc = (service != null) ? service.establishVpn() : ResultCode.SERVICE_NOT_EXISTS;
        // Any failure, a missing service included, posts wifi-enabled false to observers.
        if (rc != ResultCode.OK) {
            ObserverNotifier.getInstance().postWifiEnabled(false);
        }

        return rc;
    }

    private ResultCode establishVpn() {
        ResultCode rc;
        // An open tunnel returns OK without rebuilding; with a hotspot on, no tunnel is built.
        if (vpnInterface != null) {
            rc = ResultCode.OK;
        } else if (NetManager.getInstance().isHotspotEnabled(this)) {
            rc = ResultCode.WIFI_AP_OPENED;
        } else {
            Builder builder = new Builder();
            builder.addAddress("198.51.100.10", 32);
            // A single-host address plus a default route sends all IPv4 traffic into the tunnel.
            builder.addRoute("0.0.0.0", 0);
            try {
                vpnInterface = builder.setSession("魔方手游加速服务").setConfigureIntent(null).establish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // establish() returns null when the app is not prepared for VPN use, and a thrown
            // exception is only printed, so both cases give ESTABLISH_FAIL.
            if (vpnInterface == null) {
                rc = ResultCode.ESTABLISH_FAIL;
            } else {
                int fd = vpnInterface.getFd();
                if (!VPNManager.getInstance().setVPNMode()) {
                    rc = ResultCode.Start_FAIL;
                } else {
                    if (VPNManager.getInstance().startProxy(fd)) {
                        ObserverNotifier.getInstance().postStart();
                        rc = ResultCode.OK;
                    } else {
                        rc = ResultCode.ESTABLISH_FAIL;
                    }
                }
            }
        }
        return rc;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        foreground = false;
        // Set before initFor, so GameVpnService.start inside initServices sees it and does not
        // request a second service.
        instance = this;
        if (AppInitializer.INSTANCE.initFor(StartSource.SERVICE, null)) {
            if (AccelTrigger.isRunning()) {
                showForegroundNotice();
            }
            ObserverNotifier.getInstance().postPrepare();
        }
    }

    @Override
    public void onDestroy() {
        hideForegroundNotice();
        AccelTrigger.stop(PauseReason.Manual);
        super.onDestroy();
        // Cleared before start so that start sends a new startService request.
        instance = null;
        start(AppMain.getContext());
    }

}
