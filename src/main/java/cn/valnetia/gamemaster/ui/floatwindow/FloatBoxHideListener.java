/*
 * Closes the delay badge once its scale-out animation ends by calling FloatBox.removeFloatView,
 * which acts on the current static badge rather than on the stored handler.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class FloatBoxHideListener implements Animation.AnimationListener {

    final FloatBoxHandler owner;

    FloatBoxHideListener(FloatBoxHandler owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        FloatBox.removeFloatView();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
