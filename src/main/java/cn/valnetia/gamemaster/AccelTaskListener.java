/*
 * Observer that ties the game on top to the floating window and the foreground-service notice, and
 * marks a game accelerated when its app stops after a SUCCEEDED acceleration.
 */
package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindow;

class AccelTaskListener extends ProcessObserver {

    final AppInitializer initializer;

    AccelTaskListener(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onReset() {
        DeviceUtil.showToast("魔方手游被禁止访问网络\r\n请检查您的防火墙或网络设置", 1);
    }

    @Override
    public void onTopAppChanged(GameInfo task) {
        // Removed on every change, so moving from one game to another re-creates the window at the
        // new game's stored position.
        FloatWindow.removeFloatView();
        if (task != null) {
            GameVpnService.showForegroundNotice();
            // The notice is shown even when the floating window is turned off in settings.
            if (!SettingsManager.getInstance().isFloatWindowEnabled()) return;
            FloatWindow.show(
                    AppMain.getContext(),
                    task.getPackageName(),
                    task.getFloatX(),
                    task.getFloatY()
            );
        } else {
            // With no game on top, the notice stays while the trigger is both enabled and running.
            if (!AccelTrigger.isEnabled() || !AccelTrigger.isRunning()) {
                GameVpnService.hideForegroundNotice();
            }
        }
    }

    @Override
    public void onAppStopped(GameInfo task) {
        if (task != null) {
            switch (task.getAccelState()) {
                case SUCCEEDED:
                    task.setAccelerated(true);
                    break;
                default:
                    break;
            }
        }
    }
}
