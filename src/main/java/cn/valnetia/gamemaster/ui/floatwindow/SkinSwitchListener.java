/*
 * Handles the skin switch in the float window. It logs a statistic event with 1 for on and 2 for
 * off, saves the hunter-skin setting and starts the view's exit animation.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.view.Switch;
import cn.valnetia.gamemaster.ui.view.SwitchCheckListener;

/**
 * 皮肤开关监听器
 */
class SkinSwitchListener implements SwitchCheckListener {

    final FloatWindowView activity;

    SkinSwitchListener(FloatWindowView activity) {
        this.activity = activity;
    }

    private void onSkinToggled(boolean checked) {
        StatisticDefault.addEvent(activity.getContext(), StatisticEvent.CLICK_SKIN_SKLR, checked ? "1" : "2");
        SettingsManager.getInstance().setHunterSkin(checked);
        // The setting is saved before the exit animation starts, so it is already stored while the
        // window animates out.
        activity.animateExit();
    }

    @Override
    public void onCheckedChanged(Switch v, boolean checked) {
        // Switches with any other id are ignored.
        switch (v.getId()) {
            case R.id.switch_skin:
                onSkinToggled(checked);
                break;
        }
    }
}
