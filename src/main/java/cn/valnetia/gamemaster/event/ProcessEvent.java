/*
 * Immutable process event keyed by pid and uid. DelayedDispatcher treats a level below 1 as a
 * placeholder that opens a delay window.
 */
package cn.valnetia.gamemaster.event;

/**
 * 进程事件数据
 */

public class ProcessEvent {

    public final int pid;
    public final int uid;
    public final int level;
    public final boolean success;

    public ProcessEvent(int pid, int uid, int level, boolean success) {
        this.pid = pid;
        this.uid = uid;
        this.level = level;
        this.success = success;
    }
}
