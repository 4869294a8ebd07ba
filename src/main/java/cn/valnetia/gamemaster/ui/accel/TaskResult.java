/*
 * Outcomes of an acceleration-start task. TaskItem.finish maps ResultCode names onto the first
 * five constants, so renaming a constant on either side breaks that mapping.
 */
package cn.valnetia.gamemaster.ui.accel;

/**
 * 开启加速任务的结果。前五个与GameVpnService.connect()的ResultCode同名；message为给用户看的原因，成功或被停止时为null
 */
public enum TaskResult {
    OK(null),
    SERVICE_NOT_EXISTS("加速服务还没有启动，请稍后再试"),
    WIFI_AP_OPENED("WiFi热点开启时无法加速，请关闭热点后再试"),
    ESTABLISH_FAIL("建立VPN连接失败"),
    Start_FAIL("加速服务启动失败"),
    /** 用户没有允许建立VPN */
    VPN_DENIED("您没有允许魔方手游建立VPN连接"),
    /** 没有获得Root权限 */
    ROOT_FAIL("没有获得Root权限"),
    /** 任务在进行中被停止 */
    STOPPED(null);

    public final String message;

    TaskResult(String message) {
        this.message = message;
    }
}
