/*
 * Tracks whether the device is connected over Wi-Fi, over mobile or not at all, and offers helpers
 * that query the telephony, connectivity and Wi-Fi services. The singleton is built by
 * createInstance, whose constructor runs updateConnection. Later state changes come only from
 * updateConnection or refresh, and the getters return those cached flags. queryState copies the
 * flags into a NetState: on the main thread it does this directly, and on other threads it posts
 * to NetStateHandler and waits until the handler has filled and notified the state.
 */
package com.dalvolin.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalvolin.device.AirplaneMode;
import com.dalvolin.util.ThreadUtil;

import java.lang.reflect.Method;

/**
 * Manager对象,用来维护一些列网络状态跟手机APP相关的一些方法
 */
@SuppressWarnings("deprecation")
public class NetManager {
    /**
     * Package-visible so NetStateHandler can reach fillState; it stays null until createInstance
     * runs.
     */
    static NetManager instance;

    public static final Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 设备的IP代理连接名字
     */
    private static final String[] WAP_PROXY_NAMES = new String[]{"cmwap", "3gwap", "uniwap", "cnwap", "ctwap"};

    /**
     * Created with the default Handler constructor, so it is bound to the looper of the thread
     * running createInstance; queryState relies on that thread processing what=1 while a
     * background caller waits.
     */
    private final Handler handler = new NetStateHandler();
    /**
     * The three flags keep one rule: wifi and mobile are never both true, and connected is true
     * exactly when one of them is.
     */
    private boolean connected = false;
    private boolean wifi = false;
    private boolean mobile = false;


    /**
     * @param context Context
     */
    private NetManager(Context context) {
        updateConnection(context);
    }


    /**
     * @return instance after createInstance(). Otherwise, null.
     */
    public static NetManager getInstance() {
        return instance;
    }

    /**
     * Create an instance of NetManager singleton.
     * MUST be called on the main thread of application, or error log will be printed.
     */
    public static void createInstance(Context context) {
        // The check only logs; creation still goes ahead on any thread.
        if (!ThreadUtil.isMainThread()) {
            Log.e("NetManager", "Call NetManager.createInstance() not in main thread");
        }
        // A second call keeps the first instance and ignores the new context.
        if (instance != null) {
            Log.e("NetManager", "NetManager.createInstance(), instance already exists");
        } else {
            instance = new NetManager(context);
        }
    }

    /**
     * 判断网络类型是否为移动网络（2G、3G、4G）
     *
     * @param networkType 网络类型
     * @return boolean
     */
    public static boolean isMobileNetworkClass(int networkType) {
        // Accepts the 2, 3 and 4 classes returned by getMobileNetworkClass; 1 (Wi-Fi) and -1 give
        // false.
        return networkType == 2 || networkType == 3 || networkType == 4;
    }

    /**
     * 获取当前的网络类型
     *
     * @return int 2: 2G; 3: 3G; 4: 4G; -1 : unknown
     */
    @SuppressLint("MissingPermission")
    private int getMobileNetworkClass(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Groups telephony network types into classes, so NETWORK_TYPE_HSPA gives 3 and LTE gives
        // 4; unlisted types, including unknown, give -1.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 判断当前网络是否为wap
     *
     * @param cn Context
     * @return boolean
     */
    @SuppressLint("MissingPermission")
    public boolean isWapNetwork(Context cn) {
        ConnectivityManager manager = (ConnectivityManager) cn.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取系统的连接服务
        NetworkInfo info = manager.getActiveNetworkInfo();
        if ((info != null) && (info.isAvailable())) {
            // Only an active, available mobile network can count as WAP; Wi-Fi and no network give
            // false.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Cursor cr = null;
                try {
                    // The first test checks whether the user column of the preferred APN row
                    // starts with ctwap. Any exception here, such as a missing column or
                    // permission, is swallowed, and the extra-info test below still runs.
                    cr = cn.getContentResolver().query(APN_URI, null, null, null, null);
                    if (cr != null) {
                        cr.moveToFirst();
                        String userName = cr.getString(cr
                                .getColumnIndex("user"));
                        if (userName != null && userName.startsWith("ctwap")) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // finally closes the cursor even when the early return true is taken.
                    if (cr != null)
                        cr.close();
                }
                String netMode = info.getExtraInfo();
                if (!TextUtils.isEmpty(netMode)) {
                    // The extra info is lowercased and matched exactly, so CMWAP matches cmwap,
                    // but cmwap:something matches nothing.
                    String thisName = netMode.toLowerCase();
                    int i = WAP_PROXY_NAMES.length - 1;
                    while (i >= 0) {
                        if (thisName.equals(WAP_PROXY_NAMES[i]))
                            return true;
                        i--;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies the cached flags without asking the system again; call updateConnection first for
     * fresh values.
     */
    void fillState(NetState state) {
        state.connected = isConnected();
        state.wifi = isWifi();
        state.mobile = isMobile();
    }

    /**
     * 查询当前的网络状态
     *
     * @return 网络状态
     */
    public static NetState queryState() {
        NetState result = new NetState();
        // Both paths dereference instance, so createInstance must have run.
        if (ThreadUtil.isMainThread()) {
            instance.fillState(result);
        } else {
            final Message message = instance.handler.obtainMessage(1, result);
            // The caller holds the state's monitor while sending, and keeps it until wait releases
            // it. The handler notifies inside synchronized on the same object, so the notify
            // cannot happen before the caller is waiting.
            synchronized (result) {
                instance.handler.sendMessage(message);
                try {
                    result.wait();
                } catch (InterruptedException e) {
                    // @Ignore
                }
            }
        }
        // If the wait is interrupted, the state is returned as it stands, possibly still all
        // false.
        return result;
    }

    @SuppressLint("MissingPermission")
    public static AirplaneMode getMobileDataState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Calls the hidden getMobileDataEnabled by reflection; a missing method, denied access
            // or a null reply all give Unknown.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            Boolean enabled = (Boolean) method.invoke(cm);
            if (enabled == null) {
                return AirplaneMode.Unknown;
            }
            return enabled ? AirplaneMode.On : AirplaneMode.Off;
        } catch (Exception e) {
            return AirplaneMode.Unknown;
        }
    }

    /**
     * 是否支持wifi
     *
     * @param context Context
     * @return boolean
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }

    @SuppressLint("MissingPermission")
    public boolean isHotspotEnabled(Context context) {
        int state = getHotspotState(context);
        // Using the state numbers documented on getHotspotState, 3 (enabled) and 2 (enabling) both
        // count as enabled.
        return state == 3 || state == 2;
    }

    /**
     * 获取WiFi热点当前状态
     *
     * @param context Context
     * @return int
     * WIFI_AP_STATE_DISABLING　=0 WIFI_AP_STATE_DISABLED =1;WIFI_AP_STATE_ENABLING =2;
     * WIFI_AP_STATE_ENABLED   2+1=3 ;WIFI_AP_STATE_FAILED = 4
     */
    @SuppressLint("MissingPermission")
    public int getHotspotState(Context context) {
        // 4 is returned when the reflective call fails or yields null.
        int state = 4;
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = manager.getClass().getMethod("getWifiApState");
            if (method == null) {
                return state;
            }
            Integer tmpStat = (Integer) method.invoke(manager);
            if (tmpStat == null)
                return state;
            state = tmpStat;
            // Values of 10 or more are shifted down into the documented range, so 13 becomes 3
            // (enabled).
            if (state >= 10) {// 10+(0,1,2,3):(apState)
                state = state - 10;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    private void setDisconnected() {
        connected = false;
        wifi = false;
        mobile = false;
    }

    private void setMobileConnected() {
        connected = true;
        wifi = false;
        mobile = true;
    }

    private void setWifiConnected() {
        connected = true;
        wifi = true;
        mobile = false;
    }

    /**
     * 再次获取当前网络状态
     *
     * @param context Context
     */
    @SuppressLint("MissingPermission")
    public void updateConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is checked first, so if both Wi-Fi and mobile report CONNECTED the state is set to
        // Wi-Fi.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
            setWifiConnected();
        } else {
            info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
                setMobileConnected();
            } else {
                setDisconnected();
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return !connected;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isMobile() {
        return mobile;
    }

    /**
     * @param context Context
     * @return -1: 未连接; 1: WIFI; 2: 2G; 3: 3G; 4: 4G
     */
    public int getNetworkType(Context context) {
        // Not connected gives -1, Wi-Fi gives 1, and otherwise the telephony class is returned, so
        // a connected mobile link of an unlisted type also gives -1.
        return isConnected() ? isWifi() ? 1 : getMobileNetworkClass(context) : -1;
    }

    /**
     * 刷新网络状态
     *
     * @param context Context
     */
    public void refresh(Context context) {
        this.updateConnection(context);
    }

}
