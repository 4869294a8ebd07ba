/*
 * When the text-out animation ends, hides the content and starts the frame's hide animation.
 * HideEndListener then dismisses the toast.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valnetia.gamemaster.mf.R;

class TextOutEndListener extends ToastAnimationListener {

    TextOutEndListener(FlowWarningToast toast) {
        super(toast);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden before the frame animates out, so only the empty frame plays the hide animation.
        toast.content.setVisibility(View.INVISIBLE);
        Animation anim =
                AnimationUtils.loadAnimation(toast.getContext(), R.anim.toast_flow_warning_hide);
        anim.setAnimationListener(new HideEndListener(toast));
        toast.frame.startAnimation(anim);
    }

}
