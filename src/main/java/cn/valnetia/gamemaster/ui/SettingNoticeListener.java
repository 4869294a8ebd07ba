/*
 * Opens the notice settings screen, where the accel-result send switch lives, on each click from
 * settings.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class SettingNoticeListener implements View.OnClickListener {

    final ActivitySetting activity;

    SettingNoticeListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtil.startActivity(this.activity, ActivitySettingSendNotice.class);
    }

}
