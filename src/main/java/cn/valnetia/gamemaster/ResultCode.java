/*
 * Outcomes of a VPN connect attempt: OK, or one of four reasons it could not start.
 */
package cn.valnetia.gamemaster;

/**
 * GameVpnService.connect()的结果
 */
public enum ResultCode {
    OK,
    /** 服务还没有创建 */
    SERVICE_NOT_EXISTS,
    /** WiFi热点开着，不能建立VPN */
    WIFI_AP_OPENED,
    /** 建立VPN失败 */
    ESTABLISH_FAIL,
    /** 加速服务切换到VPN模式失败 */
    Start_FAIL,
}
