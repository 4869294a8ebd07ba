/*
 * Acceleration callback that finishes the floating-window activity when a result arrives, whether
 * it succeeded or not.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.ui.accel.AccelCallback;

class FloatwindowCloseListener implements AccelCallback {

    final ActivityFloatwindowOpenAccel activity;

    FloatwindowCloseListener(ActivityFloatwindowOpenAccel activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        this.activity.finish();
    }
}
