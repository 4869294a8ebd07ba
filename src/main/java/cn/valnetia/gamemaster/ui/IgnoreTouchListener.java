/*
 * Touch listener that consumes every event by returning true; GameAccelHandler removes it from the
 * overlay when the animation ends.
 */
package cn.valnetia.gamemaster.ui;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final ActivityGameAccelDesc desc;

    IgnoreTouchListener(ActivityGameAccelDesc desc) {
        this.desc = desc;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
