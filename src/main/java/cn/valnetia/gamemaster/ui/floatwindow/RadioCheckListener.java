package cn.valnetia.gamemaster.ui.floatwindow;

import android.widget.RadioGroup;

import cn.valnetia.gamemaster.config.FloatWindowSetting;
import cn.valnetia.gamemaster.mf.R;

/**
 * 悬浮窗中RadioButton按钮的监听器
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FloatWindowView activity;

    RadioCheckListener(FloatWindowView activity) {
        this.activity = activity;
    }

    private void onHandleIsLandscape(int resId) {
        // The checked radio id is stored as the option before rotation starts.
        FloatWindowSetting.setCheckedOption(resId);
        FloatWindow.startRotation();
        // The view refreshes 50 ms later.
        activity.refreshDelayed(50);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        // Checks from other radio groups are ignored.
        switch (radioGroup.getId()) {
            case R.id.setting_radiogroup:
                onHandleIsLandscape(resId);
                break;
        }
    }
}
