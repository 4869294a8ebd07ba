/*
 * Base for the warning toast's animation-chain listeners. It holds the toast and leaves the start
 * and repeat callbacks empty, so subclasses implement only onAnimationEnd.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

abstract class ToastAnimationListener implements Animation.AnimationListener {
    final FlowWarningToast toast;

    ToastAnimationListener(FlowWarningToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
