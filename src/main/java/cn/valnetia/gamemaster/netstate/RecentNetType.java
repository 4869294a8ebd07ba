/*
 * Folds a list of NetRecords into three flags, one each for WiFi, mobile data and no network. A
 * flag is set when its type appears as the current or previous type of any record, and the flags
 * then pick a DisconnectReason.
 */
package cn.valnetia.gamemaster.netstate;

import com.dalvolin.net.NetManager;

import java.util.List;

/**
 * 表示最近存在过的网络类型
 */
final class RecentNetType {

    /**
     * 是否存在过“移动数据”类型
     */
    boolean mobile = false;
    /**
     * 是否存在过WiFi类型
     */
    boolean wifi = false;
    /**
     * 是否存在过断开事件
     */
    boolean disconnect = false;

    private RecentNetType() {
    }

    public static RecentNetType fromRecords(List<NetRecord> records) {
        RecentNetType result = new RecentNetType();
        for (NetRecord record : records) {
            int netType = record.netType;
            int beforeType = record.beforeType;
            // 1: WiFi
            result.wifi |= (netType == 1
                    || beforeType == 1);
            // -1: 无网络
            result.disconnect |= (netType == -1
                    || beforeType == -1);
            // Mobile covers any type that NetManager.isMobileNetworkClass accepts, checked on both
            // fields.
            result.mobile |= (NetManager.isMobileNetworkClass(netType)
                    || NetManager.isMobileNetworkClass(beforeType));
        }
        return result;
    }

    public DisconnectReason toReason() {
        DisconnectReason result;
        // Checks run in order: WiFi plus mobile gives wifi_data even after a disconnect; otherwise
        // no disconnect gives no_disconnect; otherwise neither type gives disconnect; otherwise
        // the one type seen decides, so wifi true, mobile false and disconnect true give wifi.
        if (this.wifi && this.mobile)
            result = DisconnectReason.wifi_data;
        else if (!this.disconnect)
            result = DisconnectReason.no_disconnect;
        else if (!this.wifi && !this.mobile)
            result = DisconnectReason.disconnect;
        else
            result = this.wifi ? DisconnectReason.wifi : DisconnectReason.data;
        return result;
    }

    @Override
    public String toString() {
        return "RecentNetType [mobile=" + mobile + ", wifi=" + wifi + ", disconnect=" + disconnect + "]";
    }
}
