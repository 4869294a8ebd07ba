/*
 * Observer that disables each game as it comes on top and removes the placeholder tip when no game
 * is on top.
 */
package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.ui.floatwindow.PlaceholderTip;

class TaskCheckListener extends ProcessObserver {

    final AppInitializer initializer;

    TaskCheckListener(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onTopAppChanged(GameInfo task) {
        if (task != null) {
            task.setEnabled(false);
        } else {
            PlaceholderTip.removeFloatView();
        }
    }

}
