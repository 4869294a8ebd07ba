/*
 * Runs the delay badge's timed hide: message 0, posted by FloatBox 3.5 s after it opens, starts
 * the scale-out animation on the badge's whole layout, and FloatBoxHideListener removes the badge
 * when that animation ends. Other message codes are ignored.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valnetia.gamemaster.mf.R;
import com.dalvolin.common.WeakHandler;

class FloatBoxHandler extends WeakHandler<FloatBox> {

    FloatBoxHandler(FloatBox owner) {
        super(owner);
    }

    @Override
    protected void onMessage(FloatBox window, Message message) {
        switch (message.what) {
            case 0:
                Animation anim = AnimationUtils.loadAnimation(window.getContext(),R.anim.float_box_scale_out);
                anim.setAnimationListener(new FloatBoxHideListener(this));
                window.wholeLayout.clearAnimation();
                window.wholeLayout.startAnimation(anim);
                break;
            default:
                break;
        }
    }
}
