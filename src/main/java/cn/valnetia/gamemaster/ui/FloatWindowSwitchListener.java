/*
 * Guards the float-window switch. Turning it on is saved and allowed at once. Turning it off is
 * vetoed and replaced by a dialog recommending it stay on. Only that dialog's negative button logs
 * the statistic, saves the disabled setting and unchecks the switch. The constructor seeds the
 * switch from the saved setting before registering this listener, so the switch and the setting
 * start in step.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.DialogBuilder;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.view.Switch;
import cn.valnetia.gamemaster.ui.view.SwitchBeforeCheckListener;

class FloatWindowSwitchListener implements DialogInterface.OnClickListener, SwitchBeforeCheckListener {

    final ActivitySetting activity;
    private Switch floatSwitch;

    public FloatWindowSwitchListener(ActivitySetting activity, Switch floatSwitch) {
        this.activity = activity;
        this.floatSwitch = floatSwitch;
        this.floatSwitch.setChecked(SettingsManager.getInstance().isFloatWindowEnabled());
        this.floatSwitch.setOnBeforeCheckChangeListener(this);
    }

    @Override
    public boolean onBeforeCheckChange(Switch switchView, boolean isChecked) {
        // Returning false vetoes the change, so the switch stays on while the dialog is open.
        final boolean allowChange;
        if (isChecked) {
            SettingsManager.getInstance().setFloatWindowEnabled(true);
            allowChange = true;
        } else {
            final DialogBuilder builder = new DialogBuilder(AppMain.getContext());
            builder.setMessage("游戏悬浮窗是您游戏中的好帮手，建议您保持开启");
            builder.setPositiveButton("开启(推荐)", this);
            builder.setNegativeButton("关闭", this);
            CustomDialog dialog = builder.applyTo(new CustomDialogImpl(this.activity));
            // The dialog id lets onClick recognise this dialog, because the same listener serves
            // as its button handler.
            dialog.setDialogId(R.id.check_float_wnd);
            dialog.show();
            allowChange = false;
        }
        return allowChange;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomDialog dlg = (CustomDialog) dialog;
        switch (dlg.getDialogId()) {
            case R.id.check_float_wnd:
                // The positive button, or any other button, falls through with no change, which
                // leaves the switch and the setting on.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    StatisticDefault.addEvent(this.activity.getApplicationContext(), StatisticEvent.SWITCH_FLOATINGWINDOW_OFF);
                    SettingsManager.getInstance().setFloatWindowEnabled(false);
                    this.floatSwitch.setChecked(false);
                }
                break;
        }
    }

}
