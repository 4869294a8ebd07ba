/*
 * Delayed check posted by RepairController that marks repair stage 1 as succeeded on the tip, but
 * only if the controller still tracks the connection id and sequence captured when the task was
 * made.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class RepairCheckTask implements Runnable {

    final RepairController owner;

    private final int connId;

    private final int seq;

    public RepairCheckTask(RepairController owner, int connId, int seq) {
        this.owner = owner;
        this.connId = connId;
        this.seq = seq;
    }

    @Override
    public void run() {
        // After a reset to -1 or a new session the values differ, so an old task does nothing.
        if (this.connId == owner.lastId && this.seq == owner.lastSeq) {
            RepairTip.updateState(1, true);
        }
    }
}
