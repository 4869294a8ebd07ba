/*
 * Mirrors the switch straight into the static StateHolder.enabled flag, so every reader of that
 * flag sees the user's choice at once, with no saving step.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.CompoundButton;

import cn.valnetia.gamemaster.tools.StateHolder;

/**
 * “截图总是失败”开关
 */
class ScreenshotFailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityDebugger debugger;

    ScreenshotFailCheckedListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StateHolder.enabled = isChecked;
    }
}
