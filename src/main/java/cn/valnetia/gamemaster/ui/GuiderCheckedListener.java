/*
 * Forwards each check change to the guider, passing the button given at construction rather than
 * the compound button that fired.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.Button;
import android.widget.CompoundButton;

class GuiderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Button button;
    final ActivityGuider guider;

    GuiderCheckedListener(ActivityGuider guider, Button button) {
        this.guider = guider;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        guider.onCheckChanged(button, isChecked);
    }
}
