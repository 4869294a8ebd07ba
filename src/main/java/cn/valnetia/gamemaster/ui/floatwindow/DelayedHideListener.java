package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class DelayedHideListener extends ToastAnimationListener {

    final FlowWarningToast toast2;

    DelayedHideListener(FlowWarningToast toast) {
        super(toast);
        this.toast2 = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The text stays visible for 5 s after it finishes coming in, then starts leaving.
        toast2.frame.postDelayed(new TextOutStarter(this), 5000);
    }

}
