package cn.valnetia.gamemaster.ui;

import android.view.View;

/**
 * Each click runs the settings screen's refresh.
 */
class SettingRefreshListener implements View.OnClickListener {

    final ActivitySetting activity;

    SettingRefreshListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }

}
