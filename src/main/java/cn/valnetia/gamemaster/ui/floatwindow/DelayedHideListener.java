/*
 * When the text-in animation ends, waits 5000 ms on the toast frame and then starts the text-out
 * step.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class DelayedHideListener extends ToastAnimationListener {

    DelayedHideListener(FlowWarningToast toast) {
        super(toast);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.frame.postDelayed(new TextOutStarter(this), 5000);
    }

}
