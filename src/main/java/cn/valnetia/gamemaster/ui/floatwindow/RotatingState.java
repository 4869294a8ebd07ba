/*
 * Shows the loading animation while the last delay is -2. The outer ring is hidden, the rotating
 * ring spins with a linear rotation and the rocket plays its frame animation. Every transition
 * goes through switchTo, which stops both animations and shows the outer ring again before the
 * next state is set.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class RotatingState extends WindowState {

    private AnimationDrawable rotateDrawable;

    RotatingState(FloatWindow owner) {
        super(owner);
        // The rocket's drawable must be an AnimationDrawable; the same object is started in
        // refresh and stopped in switchTo.
        this.rotateDrawable = (AnimationDrawable) owner.rocket.getDrawable();
    }

    /**
     * 切入新状态
     *
     * @param newState 新状态
     */
    public void switchTo(WindowState newState) {
        // 先停止动画
        owner.rotateRing.clearAnimation();
        rotateDrawable.stop();
        // 切入新的状态
        owner.outRing.setVisibility(View.VISIBLE);
        owner.setState(newState);
    }

    @Override
    public void onStateToggle(boolean off) {
        // empty
    }

    @Override
    public void refresh() {
        super.refresh();

        // INVISIBLE rather than GONE keeps the ring's space in the layout.
        owner.outRing.setVisibility(View.INVISIBLE);
        owner.rotateRing.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(
                owner.getContext(), R.anim.anim_rotate);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new RotateEndListener(this));
        owner.rotateRing.startAnimation(anim);
        rotateDrawable.start();
    }

    @Override
    public void onCountChanged(int count) {
        if (FloatWindowStatus.isNetworkAbnormal()) {
            switchTo(new ConnectingState(owner));
        } else if (FloatWindowStatus.is2GNetwork()) {
            switchTo(new Network2GState(owner));
        }
    }

    @Override
    public void onDelayUpdate(long delay) {
        if (FloatWindowStatus.isNetworkAbnormal()) {
            switchTo(new ConnectingState(owner));
            return;
        }
        // 已经不处于正在获取延迟值的状态，切入到最终结果
        long val = AccelManager.getInstance().getLastDelay();
        // A value still at -2 means the delay is still being fetched, so the state stays; the
        // delay argument itself is not read.
        if (val == -2L) {
            return;
        }
        if (FloatWindowStatus.is2GNetwork()) {
            switchTo(new Network2GState(owner));
        } else if (!AccelTrigger.isAccelOn()) {
            switchTo(new AccelOffState(owner));
        } else {
            switchTo(new DelayDisplayState(owner));
        }
    }

    @Override
    public int getIndex() {
        return 4;
    }

    @Override
    public void setFlipping(boolean flipping) {
    }

    /**
     * The 3-second tick never leaves this state; only delay updates and count changes do.
     */
    @Override
    public void onReset() {
        // empty
    }

}
