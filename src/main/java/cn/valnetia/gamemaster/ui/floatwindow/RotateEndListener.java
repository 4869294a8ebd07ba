/*
 * When the rotation animation ends, hides the rotating ring and shows the outer ring with the
 * green signal icon, reaching the window through the RotatingState's owner.
 */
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
        owner.owner.rotateRing.setVisibility(View.GONE);
        owner.owner.outRing.setVisibility(View.VISIBLE);
        owner.owner.outRing.setImageResource(owner.owner.style.getSignalStateIcon(DelayLevel.Green));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // empty
    }
}
