/*
 * Observer that tracks the game on top. While the acceleration trigger is enabled it marks that
 * game SUCCEEDED and confirms it started after a delay through PendingGameCheck; with the trigger
 * off it shows a once-a-day ready toast instead. It also announces new game installs, warns when a
 * hotspot comes on, and stops or restarts the awake scheduler on start and finish events.
 */
package cn.valnetia.gamemaster;

import android.content.Context;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.AccelState;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.dialog.SystemAlertDialog;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.notify.AwakeScheduler;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import com.dalvolin.data.InstalledApp;
import com.dalvolin.util.DateUtils;

/**
 * topUid holds the uid of the game on top, or -1 for none. PendingGameCheck compares against
 * it.
 */
class GameSwitchListener extends ProcessObserver {

    final AppInitializer initializer;

    int topUid;

    GameSwitchListener(AppInitializer initializer) {
        this.initializer = initializer;
        this.topUid = -1;
    }

    /**
     * The state is set at once; the app-started event follows after a 2000 delay only if the game
     * is still on top, so a game left sooner never gets that event.
     */
    private void markSucceededDelayed(GameInfo task) {
        task.setAccelState(AccelState.SUCCEEDED);
        MainHandler.getInstance().postDelayed(new PendingGameCheck(this, task), 2000L);
    }

    private void notifyReadyIfChanged() {
        // Only the day of the month is stored, so a last ready day of 5 skips the toast on the 5th
        // of a later month if nothing updated it in between.
        int day = DateUtils.getDayOfMonth();
        if (day != SettingsManager.getInstance().getLastReadyDay()) {
            SettingsManager.getInstance().setLastReadyDay(day);
            Context context = AppMain.getContext();
            DeviceUtil.showToast(context.getString(R.string.app_name) + "已经准备好为您加速");
        }
    }

    @Override
    public void onWifiApStateChanged(int state) {
        // Fires only when the hotspot turns on (state 3), and only while the trigger is enabled
        // but not running.
        if (state == 3 && AccelTrigger.isEnabled() && !AccelTrigger.isRunning()) {
            SystemAlertDialog dialog = new SystemAlertDialog();
            dialog.setMessage(R.string.prompt_when_wifi_ap);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setButton(R.string.i_known, null);
            dialog.show();
        }
    }

    @Override
    public void onTopAppChanged(GameInfo task) {
        // Clearing topUid to -1 makes any pending PendingGameCheck skip its event.
        if (task == null) {
            this.topUid = -1;
            return;
        }

        this.topUid = task.getUid();

        if (AccelTrigger.isEnabled()) {
            markSucceededDelayed(task);
            StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.GAME_ON_TOP, task.getAppLabel());
        } else {
            notifyReadyIfChanged();
        }
    }

    @Override
    public void onAppInstalled(InstalledApp app) {
        if (AccelManager.isNewGame(app)) {
            NotificationHelper.notifyNewGame(app.getLabel());
            StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NOTIFICATION_NEW_GAME);
        }
    }

    /**
     * The scheduler is stopped while the VPN is up and restarted when it stops; GameVpnService
     * posts these start and finish events.
     */
    @Override
    public void onStart() {
        SettingsManager.getInstance().setFirstStart(false);
        AwakeScheduler.INSTANCE.stop();
    }

    @Override
    public void onFinish() {
        AwakeScheduler.INSTANCE.start();
    }
}
