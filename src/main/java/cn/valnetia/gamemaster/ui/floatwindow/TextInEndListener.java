/*
 * When the frame's show animation ends, reveals the content and runs the text-in animation.
 * DelayedHideListener then takes over the chain.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valnetia.gamemaster.mf.R;

class TextInEndListener extends ToastAnimationListener {

    TextInEndListener(FlowWarningToast toast) {
        super(toast);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The content was left INVISIBLE by the toast's constructor, so it has to be shown before
        // it can animate.
        toast.content.setVisibility(View.VISIBLE);
        Animation anim =
                AnimationUtils.loadAnimation(toast.getContext(), R.anim.toast_flow_warning_text_in);
        toast.content.startAnimation(anim);
        anim.setAnimationListener(new DelayedHideListener(toast));
    }

}
