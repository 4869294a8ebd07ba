package cn.valnetia.gamemaster.ui;

import android.view.View;

/**
 * Each click asks whether to exit the app.
 */
class SettingExitClickListener implements View.OnClickListener {

    final ActivitySetting activity;

    SettingExitClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }

}
