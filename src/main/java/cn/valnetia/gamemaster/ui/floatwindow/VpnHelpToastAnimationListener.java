/*
 * Fade-out listener for VpnHelpToast: when the animation ends it posts VpnHelpToastDismissTask to
 * the bar's queue, so the window is dismissed after this callback returns rather than from inside
 * it.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class VpnHelpToastAnimationListener implements Animation.AnimationListener {

    final VpnHelpToast owner;

    VpnHelpToastAnimationListener(VpnHelpToast owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.bar.post(new VpnHelpToastDismissTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


}
