/*
 * Runnable that hands its stored game back to the listener's onBoostDone when it runs.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.game.GameInfo;

class BoostStartTask implements Runnable {

    final GameStartListener owner;
    private final GameInfo game;

    BoostStartTask(GameStartListener owner, GameInfo game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void run() {
        owner.onBoostDone(game);
    }
}
