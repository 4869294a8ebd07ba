/*
 * Saves the accel-result send switch on the notice settings screen. It logs a statistic event only
 * when the switch is turned off. Only the view id check_accelresult_send is handled, so changes
 * from any other switch are ignored.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.view.Switch;
import cn.valnetia.gamemaster.ui.view.SwitchCheckListener;

class NoticeSwitchListener implements SwitchCheckListener {

    final ActivitySettingSendNotice activity;

    NoticeSwitchListener(ActivitySettingSendNotice activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean isChecked) {
        switch (switchView.getId()) {
            case R.id.check_accelresult_send:
                SettingsManager.getInstance().setAccelResultSendEnabled(isChecked);
                if (!isChecked) {
                    StatisticDefault.addEvent(activity, StatisticEvent.SWITCH_NOTIFICATION_REPORT_GAME);
                }
                break;
        }
    }

}
