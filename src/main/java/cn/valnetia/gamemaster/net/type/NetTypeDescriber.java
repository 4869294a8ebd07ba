/*
 * Builds one line of text that names the current connection type, shows its numeric code and marks
 * WAP links.
 */
package cn.valnetia.gamemaster.net.type;

import android.content.Context;

import cn.valnetia.gamemaster.AppMain;

import com.dalvolin.net.NetManager;

/**
 * 说明当前的网络类别，如NetManager所分：未连接、WiFi、2G、3G、4G，以及是否WAP
 */
public class NetTypeDescriber {

    private static final NetTypeDescriber instance = new NetTypeDescriber();

    public static NetTypeDescriber getInstance() {
        return instance;
    }

    public String getDescription() {
        Context context = AppMain.getContext();
        NetManager netManager = NetManager.getInstance();
        // Refreshes the manager's connection state before the type is read.
        netManager.updateConnection(context);
        int type = netManager.getNetworkType(context);
        String name;
        switch (type) {
            case -1:
                name = "未连接";
                break;
            case 1:
                name = "WiFi";
                break;
            case 2:
            case 3:
            case 4:
                // Codes 2, 3 and 4 print as 2G, 3G and 4G; any code not matched above is shown as
                // an unknown mobile network.
                name = type + "G";
                break;
            default:
                name = "未知的移动网络";
                break;
        }
        // For code 3 on a non-WAP link, the text ends with 3G, then (3), and has no WAP suffix.
        return String.format("网络类别：%s（%d）%s", name, type, netManager.isWapNetwork(context) ? "，WAP" : "");
    }
}
