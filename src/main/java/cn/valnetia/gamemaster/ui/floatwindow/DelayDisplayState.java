/*
 * Shows the latest delay on the delay view set while acceleration is on, and redraws the signal
 * ring with it. It leaves for ConnectingState on an abnormal network, for Network2GState on 2G, or
 * for AccelOffState when the toggle reports false. The network checks run on count changes, on
 * delay updates and on the 3-second tick.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valnetia.gamemaster.game.AccelManager;

import java.util.Locale;

class DelayDisplayState extends WindowState {

    DelayDisplayState(FloatWindow owner) {
        super(owner);
    }

    /**
     * Example: 250 shows "250" aligned to the top of delayCenter with the unit visible, while 2300
     * shows "2.3s" centered with no unit.
     */
    private void showDelay(long delay) {
        String delayStr;
        RelativeLayout.LayoutParams params;
        boolean big = false;
        // Same format as AccelOffState, but applied to the delay views instead of the accel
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
            owner.delayUnit.setVisibility(View.GONE);
            owner.delayValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            owner.delayValue.setLayoutParams(params);
        } else {
            owner.delayUnit.setVisibility(View.VISIBLE);
            owner.delayValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_TOP, owner.delayCenter.getId());
            owner.delayValue.setLayoutParams(params);
        }
    }

    /**
     * Uses owner.ringColor as already set; WindowStatusListener calls refreshRing before
     * onDelayUpdate, so the icon matches the new level.
     */
    private void refreshDisplay() {
        owner.outRing.setImageResource(owner.style.getSignalStateIcon(owner.ringColor));
        showDelay(AccelManager.getInstance().getLastDelay());
    }

    private void checkStateTransition() {
        // Only an abnormal network or 2G leaves this state. The toggle leads to AccelOffState.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            owner.setState(new ConnectingState(owner));
        } else if (FloatWindowStatus.is2GNetwork()) {
            owner.setState(new Network2GState(owner));
        }
    }

    @Override
    public void onStateToggle(boolean off) {
        // Mirrors AccelOffState: a false value goes back to it.
        if (!off) {
            owner.setState(new AccelOffState(owner));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // super.refresh has already redrawn the ring, so only the text is updated here.
        showDelay(AccelManager.getInstance().getLastDelay());
    }

    @Override
    public void onCountChanged(int count) {
        checkStateTransition();
    }

    @Override
    public void onDelayUpdate(long delay) {
        // Only the abnormal-network check runs on a delay update; a switch to 2G is caught by the
        // next count change or tick.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            owner.setState(new ConnectingState(owner));
        } else {
            refreshDisplay();
        }
    }

    @Override
    public int getIndex() {
        // Child index 0, the first page of the main flipper.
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
