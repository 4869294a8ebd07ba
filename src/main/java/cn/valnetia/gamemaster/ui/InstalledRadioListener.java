/*
 * Switches the installed-apps ViewFlipper between its two pages to match the checked radio button.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.RadioGroup;

import cn.valnetia.gamemaster.mf.R;

class InstalledRadioListener implements RadioGroup.OnCheckedChangeListener {

    InstalledRadioListener(ActivityInstalled installed) {
        this.installed = installed;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedId) {
        int child;
        // Only the system button selects child 1. Any other checked id, including -1 when the
        // group is cleared, shows child 0.
        switch (checkedId) {
            case R.id.installed_radio_sys: // 系统
                child = 1;
                break;
            default:
                child = 0;
        }
        installed.viewFlipper.setDisplayedChild(child);
    }

    final ActivityInstalled installed;
}
