package cn.valnetia.gamemaster.tools;

/**
 * Outcome of a root request. Succeed also covers root that was already held.
 */
public enum RootStatus {

    /**
     * 被拒绝
     */
    Reject,

    /**
     * Root状态
     * <p>
     * 已获取
     */
    Succeed,

    /**
     * 获取失败
     */
    Failed,
}
