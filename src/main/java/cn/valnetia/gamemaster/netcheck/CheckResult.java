/*
 * Immutable holder for one network check's code, success flag and description.
 */
package cn.valnetia.gamemaster.netcheck;

/**
 * 一次网络检测的结果
 */
public class CheckResult {

    /** 结果代码，1为正常，其余见NetStepChecker */
    public final int code;

    /**
     * Kept apart from code; the constructor does not derive one from the other.
     */
    public final boolean success;

    /** 描述 */
    public final String desc;

    public CheckResult(int code, boolean success, String desc) {
        this.code = code;
        this.success = success;
        this.desc = desc;
    }
}
