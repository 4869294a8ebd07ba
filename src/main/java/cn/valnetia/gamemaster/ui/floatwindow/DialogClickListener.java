/*
 * Handles both buttons of the confirm dialog on the owning FloatWindowView. The positive button
 * records the click and asks the open-accel Activity to launch if needed; any button then closes
 * the dialog.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.ui.ActivityFloatwindowOpenAccel;

/**
 * “游戏中开启加速会中断当前游戏”对话框的“开启”/“取消”按钮
 */
class DialogClickListener implements DialogInterface.OnClickListener {

    final FloatWindowView activity;

    DialogClickListener(FloatWindowView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 先记下点击，面板关闭时上报"start"
            activity.clickState = 1;
            ActivityFloatwindowOpenAccel.launchIfNeeded(activity.getContext());
        }
        activity.dismissDialog();
    }
}
