/*
 * Handles a click on the float window's acceleration button. If AccelTrigger allows a direct
 * start, it requests the acceleration window; otherwise it shows a confirm/cancel warning dialog
 * on the FloatWindowView, and both of that dialog's buttons go to the view's shared
 * dialogClickListener.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;

import cn.valnetia.gamemaster.dialog.SystemAlertDialog;
import cn.valnetia.gamemaster.ui.ActivityFloatwindowOpenAccel;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class AccelClickListener implements View.OnClickListener {

    final FloatWindowView activity;

    AccelClickListener(FloatWindowView activity) {
        this.activity = activity;
    }

    private void onClickAccel() {
        if (AccelTrigger.canStartDirectly()) {
            ActivityFloatwindowOpenAccel.requestAccelWindow();
        } else {
            showWarning();
        }
    }

    private void showWarning() {
        // activity.dialog is a single shared slot, so any earlier dialog is dismissed before the
        // new one overwrites the reference.
        activity.dismissDialog();
        activity.dialog = new SystemAlertDialog();
        activity.dialog.setMessage("注意：游戏中开启加速会中断当前游戏");
        activity.dialog.setPositiveButton("开启", activity.dialogClickListener);
        activity.dialog.setNegativeButton("取消", activity.dialogClickListener);
        activity.dialog.show();
    }

    @Override
    public void onClick(View view) {
        onClickAccel();
    }
}
