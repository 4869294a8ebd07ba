/*
 * Reads the Wi-Fi connection's IPv4 address from the system WifiManager and formats it as text.
 */
package cn.valnetia.gamemaster.netstate;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.valnetia.gamemaster.AppMain;

import com.dalvolin.data.IpAddress;

/**
 * 当前WiFi连接的信息
 */
public class WifiInfoProvider {

    private static final WifiInfoProvider instance = new WifiInfoProvider();

    public static WifiInfoProvider getInstance() {
        return instance;
    }

    /**
     * @return WiFi取得的IP地址，如"192.168.1.5"；还没有地址时为null
     */
    public String getAddress() {
        WifiManager manager = (WifiManager) AppMain.getContext().getSystemService(Context.WIFI_SERVICE);
        int ip = manager.getConnectionInfo().getIpAddress();
        // A zero address is returned as null; any other value is formatted by IpAddress.
        return ip == 0 ? null : new IpAddress(ip).toString();
    }
}
