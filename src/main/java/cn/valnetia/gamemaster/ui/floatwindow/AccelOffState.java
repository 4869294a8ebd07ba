/*
 * Shows the latest delay on the accel view set while acceleration is off, with an optional
 * two-second flip animation between the accel flipper's pages. Events from the owning FloatWindow
 * move it to ConnectingState on an abnormal network, to Network2GState on 2G, or to
 * DelayDisplayState when the toggle reports true. Each of these transitions stops flipping first,
 * because setFlipping does nothing in the other states.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.mf.R;

import java.util.Locale;

class AccelOffState extends WindowState {

    AccelOffState(FloatWindow owner) {
        super(owner);
    }

    /**
     * Picks text and layout from the delay in milliseconds. A negative value gives "---". A value
     * of 1000 or more gives seconds with one decimal in the default locale, so 1500 becomes
     * "1.5s". A value from 0 to 999 shows the raw number, so 85 gives "85". Only that last case
     * shows the unit view and pins the value to the top of accelCenter; the other two hide the
     * unit and center the value.
     */
    private void showDelay(long delay) {
        String delayStr;
        RelativeLayout.LayoutParams params;
        boolean big = false;
        if (delay < 0) {
            delayStr = "---";
        } else if (delay >= 1000) {
            delayStr = String.format(Locale.getDefault(), "%.1fs", delay * 0.001f);
        } else {
            big = true;
            delayStr = Long.toString(delay);
        }
        if (!big) {
            owner.accelUnit.setVisibility(View.GONE);
            owner.accelValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            owner.accelValue.setLayoutParams(params);
        } else {
            owner.accelUnit.setVisibility(View.VISIBLE);
            owner.accelValue.setText(delayStr);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_TOP, owner.accelCenter.getId());
            owner.accelValue.setLayoutParams(params);
        }
    }

    @Override
    public void onStateToggle(boolean off) {
        if (off) {
            setFlipping(false);
            owner.setState(new DelayDisplayState(owner));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        showDelay(AccelManager.getInstance().getLastDelay());
        // Flips only while the details view is closed.
        if (FloatWindowView.isShowing()) {
            setFlipping(false);
        } else {
            setFlipping(true);
        }
    }

    @Override
    public void onCountChanged(int count) {
        if (FloatWindowStatus.isNetworkAbnormal()) {
            setFlipping(false);
            owner.setState(new ConnectingState(owner));
        } else if (FloatWindowStatus.is2GNetwork()) {
            setFlipping(false);
            owner.setState(new Network2GState(owner));
        }
    }

    @Override
    public void onDelayUpdate(long delay) {
        if (FloatWindowStatus.isNetworkAbnormal()) {
            setFlipping(false);
            owner.setState(new ConnectingState(owner));
        } else {
            // The delay argument is not used here; the value is read again from AccelManager.
            showDelay(AccelManager.getInstance().getLastDelay());
        }
    }

    @Override
    public int getIndex() {
        // Child index of the main flipper that WindowState.refresh displays for this state.
        return 1;
    }

    @Override
    public void setFlipping(boolean start) {
        if (start) {
            // Flipping is stopped first so the animations and the 2000 ms interval are set before
            // it restarts.
            owner.accelFlipper.stopFlipping();
            owner.accelFlipper.setInAnimation(
                    owner.getContext(), R.anim.anim_bottom_in);
            owner.accelFlipper.setOutAnimation(
                    owner.getContext(), R.anim.anim_top_out);
            owner.accelFlipper.setFlipInterval(2000);
            owner.accelFlipper.startFlipping();
        } else {
            owner.accelFlipper.stopFlipping();
            owner.accelFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onReset() {

    }

}
