/*
 * When game data refreshes, rebuilds the main page's acceleration views and asks for the options
 * menu to be recreated. Progress updates are ignored.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.game.RefreshListener;

class MainRefreshListener implements RefreshListener {

    MainRefreshListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onRefresh() {
        this.main.refreshAccelViews();

        this.main.invalidateOptionsMenu();
    }

    @Override
    public void onProgress(int value) {
    }

    final ActivityMain main;
}
