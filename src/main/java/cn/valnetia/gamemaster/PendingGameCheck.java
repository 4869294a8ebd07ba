package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ObserverNotifier;

/**
 * Runs after the delay and posts app-started only if the task's uid still equals lastTaskId. A
 * game left within the delay is dropped.
 */
class PendingGameCheck implements Runnable {
    final GameSwitchListener outer;
    private final GameInfo task;

    PendingGameCheck(GameSwitchListener gameSwitchListener, GameInfo task) {
        outer = gameSwitchListener;
        this.task = task;
    }

    @Override // Runnable
    public void run() {
        if (this.task.getUid() == outer.lastTaskId) {
            ObserverNotifier.getInstance().postAppStarted(this.task);
        }
    }
}
