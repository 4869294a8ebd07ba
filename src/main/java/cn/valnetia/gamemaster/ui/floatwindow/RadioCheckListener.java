/*
 * Handles the float window's settings radio group. Choosing mini or standard style saves the mode,
 * starts FloatWindow's rotation and asks the view to refresh 50 ms later.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.widget.RadioGroup;

import cn.valnetia.gamemaster.model.SettingsManager;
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
        // The chosen style (0 standard, 1 mini) is stored before rotation starts.
        SettingsManager.getInstance().setFloatStyleMode(resId == R.id.setting_radio_mini ? 1 : 0);
        FloatWindow.startRotation();
        activity.refreshDelayed(50);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        // Only the settings radio group is handled; checks from any other group fall through the
        // switch and are ignored.
        switch (radioGroup.getId()) {
            case R.id.setting_radiogroup:
                onHandleIsLandscape(resId);
                break;
        }
    }
}
