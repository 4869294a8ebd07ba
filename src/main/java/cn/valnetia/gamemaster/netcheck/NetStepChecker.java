/*
 * Single check step that judges whether the device has working internet from the current network
 * type. evaluate asks NetManager for the type and routes to the no-network, WiFi or mobile checks.
 * The WiFi and mobile checks first test the VPNManager socket state, then probe a public URL with
 * HttpUtils and judge the status code. Each failing path calls report once before evaluate returns
 * 2. Passing paths report nothing and leave the success message to NetCheckThread.
 */
package cn.valnetia.gamemaster.netcheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.netstate.WifiInfoProvider;

import com.dalvolin.device.AirplaneMode;
import com.dalvolin.device.AirplaneModeDetector;
import com.dalvolin.net.NetManager;
import com.dalvolin.util.HttpUtils;
import com.dalvolin.vpn.VPNManager;

/**
 * 网络连接步骤检查
 */
public class NetStepChecker extends CheckStep {

    /**
     * 对2G/3G/4G移动网络连接的检测
     */
    private boolean checkMobile(int type) {
        boolean mobileState;
        // The blocked state takes precedence, so WAP detection and the HTTP probe are skipped when
        // it holds.
        if (isVpnBlocked()) {
            report(8192, false, "网络权限被禁止");
            mobileState = false;
        } else if (NetManager.getInstance().isWapNetwork(AppMain.getContext())) {
            report(4097, false, "正在使用WAP接入点");
            mobileState = false;
        } else {
            // A status code of 0 is the only failure here; any nonzero code, even 404, counts as
            // connected.
            int statusCode = HttpUtils.getStatusCode("http://www.baidu.com");
            if (statusCode == 0) {
                report(4097, false, "当前移动数据连接不可用");
                mobileState = false;
            } else {
                mobileState = true;
            }
        }
        return mobileState;
    }

    /**
     * 检查WIFI获取的ip地址
     *
     * @return true:ip有效, false:ip无效
     */
    private boolean checkWifiAddress() {
        boolean result;
        WifiInfoProvider wifiInfo = WifiInfoProvider.getInstance();
        // A null address fails before any VPN or HTTP check is made.
        if (wifiInfo.getAddress() == null) {
            report(4098, false, "WiFi获取地址失败");
            result = false;
        } else {
            result = this.checkWifi();
        }
        return result;
    }

    /**
     * 对WIFI网络连接的检测
     *
     * @return true:WiFi可用, false:WiFi不可用
     */
    private boolean checkWifi() {
        boolean result;
        if (isVpnBlocked()) {
            report(8192, false, "网络权限被禁止");
            result = false;
        } else {
            // Status 0 fails as unreachable and 300 to 399 as needing authentication; any other
            // code, such as 200 or 500, passes.
            int statusCode = HttpUtils.getStatusCode("http://www.baidu.com");
            if (statusCode == 0) {
                report(4099, false, "当前WiFi不可用");
                result = false;
            } else if (statusCode >= 300 && statusCode < 400) {// 需要认证
                report(4100, false, "当前WiFi网络需要验证");
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 对网络异常的检测
     */
    private void checkAirplaneMode() {
        AppMain appMain = AppMain.getInstance();
        AirplaneMode airplaneMode = AirplaneModeDetector.getAirplaneMode(appMain);
        // Airplane mode on ends the diagnosis; otherwise, when checkWifiIp has already reported IP
        // assignment, no second message is added.
        if (airplaneMode == AirplaneMode.On) {
            report(4097, false, "飞行模式开启");
        } else {
            boolean wifiIpState = checkWifiIp();
            if (wifiIpState) {
                boolean wifiState = NetManager.isWifiEnabled(appMain);
                AirplaneMode mobiledataState = NetManager.getMobileDataState(appMain);
                // Reports WiFi and data as off only when WiFi is disabled and the data state reads
                // Off; any other combination reports the local network as disconnected.
                if (!wifiState && mobiledataState == AirplaneMode.Off) {
                    report(4097, false, "WiFi与数据连接已关闭");
                } else {
                    report(4097, false, "本地网络已断开");
                }
            }
        }
    }

    /**
     * 判断wifi连接的ip分配状态
     *
     * @return true:不在分配IP中，false:IP地址分配中
     */
    private boolean checkWifiIp() {
        boolean result;
        ConnectivityManager cm = (ConnectivityManager) AppMain.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing WiFi NetworkInfo counts as not assigning an IP, so the caller goes on to its
        // own messages.
        if (info == null) {
            result = true;
        } else {
            NetworkInfo.DetailedState detailedState = info.getDetailedState();
            if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                report(4097, false, "内网IP地址分配中");
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * VPN连接状态检测
     */
    private boolean isVpnBlocked() {
        // Socket state 3 is the value that both network checks treat as blocked.
        return VPNManager.getInstance().checkSocketState() == 3;
    }

    /**
     * prepare, execute and finish do nothing; all the work happens in evaluate on the check
     * thread.
     */
    @Override
    public void prepare() {
    }

    @Override
    public void execute() {
    }

    @Override
    public int evaluate() {
        NetManager netManager = NetManager.getInstance();
        int type = netManager.getNetworkType(AppMain.getContext());
        // 返回 1: 通过，2: 失败
        int state;
        // The no-network case always fails after checkAirplaneMode reports a cause; unlisted types
        // such as 0 or 5 pass without any check.
        switch (type) {
            case -1: // 无网络
                this.checkAirplaneMode();
                state = 2;
                break;
            case 1: // WiFi
                state = this.checkWifiAddress() ? 1 : 2;
                break;
            case 2: // 移动网络
            case 3:
            case 4:
                state = this.checkMobile(type) ? 1 : 2;
                break;
            default:
                state = 1;
        }
        return state;
    }

    @Override
    public void finish() {
    }

}
