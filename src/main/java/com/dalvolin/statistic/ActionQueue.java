/*
 * Pending UserActions in FIFO order, backed by a ConcurrentLinkedQueue so that callers can push
 * while the worker takes batches. takeBatch polls from the head until it has count actions, the
 * queue runs dry, or an action's version or channel differs from the first one taken.
 */
package com.dalvolin.statistic;

import com.dalvolin.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

class ActionQueue implements Iterable<UserAction> {

    private final ConcurrentLinkedQueue<UserAction> queue = new ConcurrentLinkedQueue<>();

    @SuppressWarnings("WeakerAccess")
    ActionQueue() {
    }

    ActionBatch takeBatch(int count) {
        if (count > 0) {
            String version = null;
            String channel = null;
            // Requests above 500 are capped, so a batch never holds more than 500 actions; a count
            // of 0 or less returns null.
            if (count > 500) {
                count = 500;
            }
            List<UserAction> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                UserAction ua = this.queue.poll();
                if (ua == null) {
                    break;
                }
                if (version == null) {
                    version = ua.version;
                    channel = ua.channel;
                    list.add(ua);
                } else if (FormatUtils.equalsCharSequence(version, ua.version)
                        && FormatUtils.equalsCharSequence(channel, ua.channel)) {
                    list.add(ua);
                } else {
                    // offer appends at the tail, so the mismatching action moves behind later
                    // ones. For example, the queue a v1, b v1, c v2, d v1 gives the batch a, b and
                    // leaves d, c.
                    this.queue.offer(ua);
                    break;
                }
            }
            // An empty queue yields a batch with an empty list and a null version and channel.
            return new ActionBatch(list, version, channel);
        }
        return null;
    }

    /**
     * 判断当前是否为空
     *
     * @return boolean
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * @return true if current queue changed
     */
    @SuppressWarnings("WeakerAccess")
    public boolean push(UserAction item) {
        return this.queue.offer(item);
    }

    /**
     * @param m 集合
     * @return true if current queue changed
     */
    public boolean pushAll(Collection<? extends UserAction> m) {
        return this.queue.addAll(m);
    }

    @Override
    public Iterator<UserAction> iterator() {
        return this.queue.iterator();
    }

}
