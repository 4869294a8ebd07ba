/*
 * Toggles the in-game float window from a debug switch. Checking shows the window for the first
 * owned game's package, or this app's package when no game is owned. Unchecking removes it.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.CompoundButton;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindow;

import java.util.List;

/**
 * 显示或移除游戏内的浮窗，如同第一个游戏在前台
 */
class FloatInGameCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityDebugger debugger;

    FloatInGameCheckedListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            List<GameInfo> games = AccelManager.getInstance().getOwnedGames();
            // With an empty owned list, the app's own package name is used instead.
            String packageName = games.isEmpty() ? debugger.getPackageName() : games.get(0).getPackageName();
            FloatWindow.show(AppMain.getContext(), packageName, 0, 0);
        } else {
            FloatWindow.removeFloatView();
        }
    }
}
