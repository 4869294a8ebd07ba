/*
 * One click handler shared by the guider's views, dispatching on view id: the licence text opens
 * ActivityLicence, the start button calls onStartClick, and any other id does nothing.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.mf.R;

class GuiderClickListener implements View.OnClickListener {

    final ActivityGuider guider;

    GuiderClickListener(ActivityGuider guider) {
        this.guider = guider;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_licence:
                DeviceUtil.startActivity(guider, ActivityLicence.class);
                break;
            case R.id.button_start:
                guider.onStartClick();
                break;
        }
    }

}
