/*
 * Used for DIALOG windows. It forwards outside touches to the owner's onOutsideTouch and returns
 * true for every event, so the view consumes all touches and none reach its own touch handling.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

    final BaseFloatWindow owner;

    OutsideTouchListener(BaseFloatWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                this.owner.onOutsideTouch();
                return true;
            default:
                break;
        }
        return true;
    }
}
