package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ObserverNotifier;

/**
 * Runs after the delay and posts app-started only if the task's uid still equals topUid. A
 * game left within the delay is dropped.
 */
class PendingGameCheck implements Runnable {
    final GameSwitchListener listener;
    private final GameInfo task;

    PendingGameCheck(GameSwitchListener gameSwitchListener, GameInfo task) {
        listener = gameSwitchListener;
        this.task = task;
    }

    @Override // Runnable
    public void run() {
        if (this.task.getUid() == listener.topUid) {
            ObserverNotifier.getInstance().postAppStarted(this.task);
        }
    }
}
