/*
 * Buffers the ProcessEvents for one pid and uid pair while DelayedDispatcher holds them for
 * DispatchHandler to flush.
 */
package cn.valnetia.gamemaster.event;

import java.util.ArrayList;
import java.util.List;

class PendingGroup {

    public final int pid;
    public final int uid;
    public final List<ProcessEvent> events = new ArrayList<ProcessEvent>();

    public PendingGroup(int pid, int uid) {
        this.pid = pid;
        this.uid = uid;
    }
}
