/*
 * Runnable posted five seconds after the text appears. It starts the text-out animation on the
 * content with TextOutEndListener attached, continuing the toast's animation chain.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valnetia.gamemaster.mf.R;

class TextOutStarter implements Runnable {

    final DelayedHideListener listener;

    TextOutStarter(DelayedHideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(
                listener.toast.getContext(),
                R.anim.toast_flow_warning_text_out
        );
        anim.setAnimationListener(
                new TextOutEndListener(listener.toast));
        listener.toast.content.startAnimation(anim);
    }

}
