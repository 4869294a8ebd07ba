/*
 * When the frame's hide animation ends, posts a DismissTask to the frame so the toast is dismissed
 * on a later pass.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;

class HideEndListener extends ToastAnimationListener {

    HideEndListener(FlowWarningToast toast) {
        super(toast);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.frame.post(new DismissTask(this));
    }

}
