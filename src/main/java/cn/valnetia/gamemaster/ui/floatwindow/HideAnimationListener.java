/*
 * Animation listener that hides the float window's whole layout once the animation it is attached
 * to ends.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final FloatWindowView activity;

    HideAnimationListener(FloatWindowView activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // GONE rather than INVISIBLE, so the hidden layout also stops taking up space.
        activity.wholeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
