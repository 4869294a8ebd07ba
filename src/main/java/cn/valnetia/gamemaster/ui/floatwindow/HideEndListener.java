package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class HideEndListener extends ToastAnimationListener {

    final FlowWarningToast toast5;

    HideEndListener(FlowWarningToast toast) {
        super(toast);
        this.toast5 = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so the window is removed after this animation callback returns, not inside it.
        toast5.frame.post(new DismissTask(this));
    }

}
