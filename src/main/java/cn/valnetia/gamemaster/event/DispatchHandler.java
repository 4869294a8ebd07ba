/*
 * Flushes one delayed group when message 1 arrives. Its arg1 and arg2 are the pid and uid that
 * DelayedDispatcher.enqueue queued.
 */
package cn.valnetia.gamemaster.event;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler {

    final DelayedDispatcher owner;

    DispatchHandler(DelayedDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int index = owner.indexOf(msg.arg1, msg.arg2);
            if (index >= 0) {
                PendingGroup group = owner.pending.get(index);
                // The group is removed before its events are posted, so later events for that pid
                // and uid are sent directly again.
                owner.pending.remove(index);
                for (ProcessEvent e : group.events) {
                    ObserverNotifier.getInstance().postEvent(e);
                }
            }
        }
    }
}
