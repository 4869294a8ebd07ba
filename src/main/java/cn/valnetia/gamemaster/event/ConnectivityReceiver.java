/*
 * Registers one shared receiver for package install and removal, network connectivity, WiFi
 * hotspot state, airplane mode, screen on/off and WiFi state broadcasts. onReceive matches the
 * action and hands it to a small handler, which reads current state where needed and posts the
 * result through ObserverNotifier. Observers are then called later, on that notifier's handler
 * thread. Package events update AccelManager before the observers are told. The registered flag
 * stops repeated register calls from adding the receiver again.
 */
package cn.valnetia.gamemaster.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.valnetia.gamemaster.game.AccelManager;
import com.dalvolin.device.AirplaneMode;
import com.dalvolin.device.AirplaneModeDetector;
import com.dalvolin.data.InstalledApp;
import com.dalvolin.net.NetManager;

/**
 * 建立监听系统广播的接收器以监听环境和连接的变化
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    // 单子模式实现。被静态成员持有，无法被 GC
    private static ConnectivityReceiver instance = new ConnectivityReceiver();
    // 是否已注册了 Receiver
    private boolean registered;

    /**
     * Private, so the static instance is the only receiver; register depends on that single
     * object's registered flag.
     */
    private ConnectivityReceiver() {
    }

    /**
     * 向 WifiAp 业务点发出通告
     *
     * @param state 广播中的 WiFi 热点状态
     */
    private void dispatchWifiApState(final int state) {
        // Values from 10 on are shifted down by 10, e.g. 13 becomes 3; below 10, including the
        // -1 used when the extra is missing, they pass unchanged.
        int nextState = (state >= 10 ? state - 10 : state);
        // The shifted value is what reaches ProcessObserver.onWifiApStateChanged, so observers
        // never see the raw broadcast value.
        ObserverNotifier.getInstance().postWifiApState(nextState);
    }

    /**
     * 注册 Receiver
     *
     * @param context Context
     */
    public static void register(final Context context) {
        // The flag is set before the first registerReceiver call and this class never clears it,
        // so any later call returns here, even with a different Context.
        if (instance.registered) {
            return;
        }
        instance.registered = true;

        IntentFilter filter = new IntentFilter();
        // 侦听"安装应用程序的事件"
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI as their data, so without this scheme the added
        // and removed intents would not match the filter.
        filter.addDataScheme("package");
        // The same instance is registered under six filters, and onReceive tells them apart only
        // by action.
        context.registerReceiver(instance, filter);
        // 侦听网络状态变化
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, filter);
        // 侦听 WIFI热点 状态改变事件
        filter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
        context.registerReceiver(instance, filter);
        // 侦听 飞行模式状态变化
        filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        context.registerReceiver(instance, filter);
        // 侦听 屏幕开/关 的事件
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(instance, filter);
        // 侦听 Wifi开/关 的事件
        filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(instance, filter);
    }

    private void onPackageRemoved(String packageData) {
        if (!TextUtils.isEmpty(packageData)) {
            // The data string has the form package:<name>, so splitting on the colon puts the name
            // at index 1; "package:com.example.game" gives "com.example.game". Empty data, or data
            // with no colon, is ignored.
            String[] array = packageData.split(":");
            if (array.length >= 2) {
                String packageName = array[1];
                // 管理器删除
                AccelManager.getInstance().removePackage(packageName);
                // 事件通知
                ObserverNotifier.getInstance().postPackageRemoved(packageName);
            }
        }
    }

    private void onPackageAdded(String packageData, Context context) {
        if (!TextUtils.isEmpty(packageData)) {
            String[] array = packageData.split(":");
            if (array.length >= 2) {
                String packageName = array[1];
                PackageManager packageManager = context.getPackageManager();
                try {
                    // With no extra flags the lookup only needs the package to exist. If it is not
                    // found, the stack trace is printed and neither AccelManager nor the observers
                    // hear about the app.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    // Built from the application info, its display label and
                    // InstalledApp.checkSdkPermission. AccelManager is updated before the event is
                    // posted.
                    InstalledApp installedApp = new InstalledApp(
                            applicationInfo,
                            applicationInfo.loadLabel(packageManager).toString(),
                            InstalledApp.checkSdkPermission(packageManager, packageName));
                    // 管理器添加
                    AccelManager.getInstance().addPackage(installedApp);
                    // 事件通知
                    ObserverNotifier.getInstance().postAppInstalled(installedApp);
                } catch (PackageManager.NameNotFoundException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }


    /**
     * Wifi开关状态发生改变的消息
     */
    private void onWifiStateChanged(Context context) {
        // If getSystemService yields null, nothing is posted. The value sent is the state read
        // from WifiManager now, not an extra carried by the broadcast.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            ObserverNotifier.getInstance().postWifiState(wifiManager.getWifiState());
        }
    }


    /**
     * 网络连接发生了变化的事件
     *
     * @param context Context
     */
    private void onConnectivityChanged(Context context) {
        // NetManager is refreshed first and only then asked for the network type, which is posted
        // through code 4.
        NetManager.getInstance().refresh(context);
        int networkType = NetManager.getInstance().getNetworkType(context);
        ObserverNotifier.getInstance().postNetworkChanged(networkType);
    }

    /**
     * 飞行模式状态发生变化的事件
     */
    private void onAirplaneModeChanged(Context context) {
        // The broadcast's own extra is not used: the mode is read from AirplaneModeDetector, and
        // true is posted only for AirplaneMode.On.
        ObserverNotifier.getInstance().postAirplaneMode(AirplaneModeDetector.getAirplaneMode(context) == AirplaneMode.On);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Each branch only parses intent data, reads system state or posts a message. Actions not
        // listed fall through with no effect.
        final String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // 安装应用
            onPackageAdded(intent.getDataString(), context);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // 卸载应用
            onPackageRemoved(intent.getDataString());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 网络连接发生变化
            onConnectivityChanged(context);
        } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
            // 变更WiFi热点状态
            dispatchWifiApState(intent.getIntExtra("wifi_state", -1));
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            // 飞行模式
            onAirplaneModeChanged(context);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // 屏幕开
            ObserverNotifier.getInstance().postScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 屏幕关
            ObserverNotifier.getInstance().postScreenOff();
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // WiFi Changed
            onWifiStateChanged(context);
        }
    }
}
