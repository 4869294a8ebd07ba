/*
 * Manages the animated acceleration ring on the main page. The ring view is created on demand and
 * placed in the dynamic_ring placeholder's parent, using the placeholder's layout params. Hiding
 * the ring removes and drops it. Start, stop and animation calls do nothing while no ring exists.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.view.AccelerationView;

class RingController {

    public RingController(ActivityMain main) {
        this.activity = main;
        this.ringView = main.findViewById(R.id.dynamic_ring);
    }

    public void startRing() {
        if (ring != null) {
            ring.start();
        }
    }

    public void setRingVisibility(int mode) {
        if (mode == View.VISIBLE) {
            // 添加环动画
            if (null == ring) {
                ring = new AccelerationView(activity);
                ViewGroup parent = (ViewGroup)ringView.getParent();
                // A ring is added only when none exists yet, so repeated VISIBLE calls never stack
                // a second ring.
                parent.addView(ring, ringView.getLayoutParams());
            }
        } else {
            // 移除环动画
            if (ring != null) {
                ViewGroup parent = (ViewGroup)ringView.getParent();
                parent.removeView(ring);
                // Clearing the reference lets the next VISIBLE call build a fresh ring.
                ring = null;
            }
        }
    }

    public void startAnimation(Animation anim) {
        if (ring != null) {
            ring.startAnimation(anim);
        }
    }

    public void stopRing() {
        if (ring != null) {
            ring.stop();
        }
    }

    private final View ringView;
    final ActivityMain activity;

    private AccelerationView ring;
}
