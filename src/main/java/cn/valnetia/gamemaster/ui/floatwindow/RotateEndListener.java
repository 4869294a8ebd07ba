package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.animation.Animation;

/**
 * Rotate 动画执行完毕的监听器
 */
class RotateEndListener implements Animation.AnimationListener {
    final RotatingState owner;

    RotateEndListener(RotatingState owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // empty
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the rotation ends, the outer ring comes back with the Green icon, whatever the
        // current ringColor is.
        owner.owner6.rotateRing.setVisibility(View.GONE);
        owner.owner6.outRing.setVisibility(View.VISIBLE);
        owner.owner6.outRing.setImageResource(owner.owner6.style.getSignalStateIcon(DelayLevel.Green));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // empty
    }
}
