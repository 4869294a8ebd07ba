/*
 * Maps each recent-network pattern to the reconnect message shown for it; RecentNetType.toReason
 * picks the constant.
 */
package cn.valnetia.gamemaster.netstate;

/**
 * 断线原因
 */
public enum DisconnectReason {
    wifi_data("网络发生切换，开始断线重连"),//表示最近同时存在过移动数据和WiFi
    no_disconnect("网络发生异常，开始断线重连"),//之前没有断开过网络
    disconnect("网络连接已断开，开始断线重连"),//表示断开后只剩下了无网络
    wifi("WiFi已断开，开始断线重连"),//表示断开后只剩下了wifi
    data("移动数据已断开，开始断线重连");//表示断开后只剩下了移动数据

    /**
     * Set once per constant, and getMessage returns it unchanged.
     */
    private String message;

    /**
     * 构造函数
     */
    DisconnectReason(String message) {
        this.message = message;
    }

    /**
     * @return 网络异常时的状态消息
     */
    public String getMessage() {
        return message;
    }
}
