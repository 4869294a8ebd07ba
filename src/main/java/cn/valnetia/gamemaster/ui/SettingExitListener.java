/*
 * Confirms exit from settings. The dialog is cancelled first, then an exit-click event is logged
 * against the activity, and finally the whole app is shut down.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

class SettingExitListener implements DialogInterface.OnClickListener {

    final ActivitySetting activity;

    SettingExitListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StatisticDefault.addEvent(activity, StatisticEvent.CLICK_EXIT);
        AppMain.shutdownApp(true);
    }

}
