package cn.valnetia.gamemaster.ui.accel;

/**
 * 关闭加速通道的原因
 */
public enum PauseReason {
    /** 用户或应用自己关闭 */
    Manual,
    /** 加速代理报告网络权限被禁止 */
    PauseByProxy,
}
