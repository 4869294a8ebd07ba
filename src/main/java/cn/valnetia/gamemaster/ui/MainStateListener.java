package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.game.AccelManager;

class MainStateListener extends ProcessObserver {

    MainStateListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onAirplaneMode(boolean isOn) {
        // Only the switch to airplane mode off is handled.
        if (!isOn) {
            if (main.accelerating) {
                main.gameAdapter.resumePolling(main.trackedGame, main.trackedPosition);
            }

            // skipReset suppresses a single reset and is cleared after every off event, so the
            // next one resets again.
            if (!main.skipReset) {
                main.ringController.stopRing();
                // Passing null drops every pending message, including queued animation steps.
                main.handler.removeCallbacksAndMessages(null);
                main.refreshState();
            }

            main.skipReset = false;
        }
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onSuspend() {
        // Both lists are read again before the adapter is notified.
        main.games = AccelManager.getInstance().getOwnedGames();
        main.secondaryGames = AccelManager.getInstance().getOtherGames();

        main.gameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPidChanged(int pid) {
        main.refreshBadge();
    }

    final ActivityMain main;
}
