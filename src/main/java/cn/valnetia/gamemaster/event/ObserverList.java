/*
 * Holds ObserverNotifier's distinct observers behind this object's monitor. add rejects null and
 * skips any observer already equal to one in the list, and remove drops one match. toArray returns
 * a fresh array copy, so notification never iterates the live list.
 */
package cn.valnetia.gamemaster.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者管理器
 *
 * <p>
 * 由 {@link ObserverNotifier} 创建用于管理观察者
 * </p>
 */
class ObserverList {

    List observers;

    public ObserverList() {
        observers = new ArrayList();
    }

    public void add(final ProcessObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public ProcessObserver[] toArray() {
        synchronized (this) {
            ProcessObserver[] result = new ProcessObserver[observers.size()];
            observers.toArray(result);
            return result;
        }
    }

    public synchronized void remove(final ProcessObserver observer) {
        observers.remove(observer);
    }
}
