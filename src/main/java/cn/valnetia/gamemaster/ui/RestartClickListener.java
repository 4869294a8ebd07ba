/*
 * Handles the restart button in a child panel. While acceleration is already on, it only shows the
 * running dialog. Otherwise it logs a restart event and asks the activity to request acceleration
 * with false.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.dialog.AccelRunningDialog;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class RestartClickListener implements View.OnClickListener {
    final GameListAdapter outer;

    RestartClickListener(GameListAdapter gameListAdapter) {
        this.outer = gameListAdapter;
    }

    @Override
    public void onClick(View view) {
        if (AccelTrigger.isAccelOn()) {
            new AccelRunningDialog(this.outer.activity).show();
            return;
        }
        StatisticDefault.addEvent(this.outer.activity, StatisticEvent.ACC_RESTART, "start");
        this.outer.activity.requestAccel(false);
    }
}
