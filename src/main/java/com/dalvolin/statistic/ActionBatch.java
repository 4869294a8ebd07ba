/*
 * A run of UserActions that share one version and channel, as cut from ActionQueue by takeBatch,
 * carried together with those two values for upload. isEmpty treats a null list as empty, and
 * getActions returns the list itself rather than a copy.
 */
package com.dalvolin.statistic;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class ActionBatch implements Iterable<UserAction> {

    private final List<UserAction> actions;
    @SuppressWarnings("WeakerAccess")
    public final String version;
    public final String channel;

    public ActionBatch(List<UserAction> actions,
                       String version,
                       String channel) {
        this.actions = actions;
        this.version = version;
        this.channel = channel;
    }

    public boolean isEmpty() {
        return this.actions == null || this.actions.isEmpty();
    }

    public Collection<UserAction> getActions() {
        return this.actions;
    }

    @Override
    public Iterator<UserAction> iterator() {
        return this.actions.iterator();
    }

}
