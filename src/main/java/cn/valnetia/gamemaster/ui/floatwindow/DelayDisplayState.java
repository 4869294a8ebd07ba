package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valnetia.gamemaster.game.AccelManager;

import java.util.Locale;

class DelayDisplayState extends WindowState {
    final FloatWindow owner5;

    DelayDisplayState(FloatWindow owner) {
        super(owner);
        owner5 = owner;
    }

    private void showDelay(long delay) {
        String delayStr;
        RelativeLayout.LayoutParams params;
        boolean big = false;
        // Same format as CountdownState, but applied to the delay views instead of the accel
        // views.
        if (delay < 0) {
            delayStr = "---";
        } else if (delay >= 1000) {
            delayStr = String.format(Locale.getDefault(), "%.1fs", delay * 0.001f);
        } else {
            big = true;
            delayStr = Long.toString(delay);
        }
        if (!big) {
            owner5.delayUnit.setVisibility(View.GONE);
            owner5.delayValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            owner5.delayValue.setLayoutParams(params);
        } else {
            owner5.delayUnit.setVisibility(View.VISIBLE);
            owner5.delayValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_TOP, owner5.delayCenter.getId());
            owner5.delayValue.setLayoutParams(params);
        }
    }

    private void refreshDisplay() {
        // ringColor was already updated by the listener before this call.
        owner5.outRing.setImageResource(owner5.style.getSignalStateIcon(owner5.ringColor));
        showDelay(AccelManager.getInstance().getLastDelay());
    }

    private void checkStateTransition() {
        // Only acceleration or 2G leaves this state. The toggle leads to countdown.
        if (FloatWindowStatus.isAccelerating()) {
            owner5.setState(new ConnectingState(owner5));
        } else if (FloatWindowStatus.is2GNetwork()) {
            owner5.setState(new IdleState(owner5));
        }
    }

    @Override
    public void onStateToggle(boolean off) {
        // Mirrors CountdownState: a false value goes back to the countdown.
        if (!off) {
            owner5.setState(new CountdownState(owner5));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        showDelay(AccelManager.getInstance().getLastDelay());
    }

    @Override
    public void onCountChanged(int count) {
        checkStateTransition();
    }

    @Override
    public void onDelayUpdate(long delay) {
        if (FloatWindowStatus.isAccelerating()) {
            owner5.setState(new ConnectingState(owner5));
        } else {
            refreshDisplay();
        }
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void setFlipping(boolean flipping) {
    }

    @Override
    public void onReset() {
        checkStateTransition();
    }



}
