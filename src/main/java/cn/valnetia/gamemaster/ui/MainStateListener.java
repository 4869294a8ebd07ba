/*
 * Relays process and system events to the main activity. When airplane mode turns off, a pending
 * acceleration's game start is rescheduled, and the ring and queued handler work are reset unless
 * inProgress is set. A suspend reloads the owned and other game lists and refreshes the adapter,
 * and a network change updates the network error view.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.game.AccelManager;

class MainStateListener extends ProcessObserver {

    MainStateListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onAirplaneMode(boolean isOn) {
        if (!isOn) {
            if (main.pendingAccel) {
                main.adapter.scheduleStart(main.pendingPackageName, main.pendingGroupHolder);
            }

            // inProgress suppresses a single reset and is cleared after every off event, so the
            // next one resets again.
            if (!main.inProgress) {
                main.ringController.stopRing();
                // Passing null removes every pending callback and message, which ends any running
                // animation chain.
                main.handler.removeCallbacksAndMessages(null);
                main.refreshAccelViews();
            }

            main.inProgress = false;
        }
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onSuspend() {
        main.ownedGames = AccelManager.getInstance().getOwnedGames();
        main.otherGames = AccelManager.getInstance().getOtherGames();

        main.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkChanged(int netType) {
        main.updateNetExceptionVisibility();
    }

    final ActivityMain main;
}
