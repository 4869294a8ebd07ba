/*
 * Immutable sample: both fields are final and set once in the constructor.
 */
package cn.valnetia.gamemaster.state;

/**
 * 一个延迟采样，DelayMonitor把它发给观察者（浮窗的延迟曲线）
 */
public class NetState {

    /** 采样时间，ms */
    public final long time;

    /** 延迟，ms，负数表示测速失败 */
    public final int delay;

    public NetState(long time, int delay) {
        this.time = time;
        this.delay = delay;
    }
}
