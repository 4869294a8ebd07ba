/*
 * Click handler that lets the activity react through onButtonClick and then closes it with finish,
 * in that order.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class PhoneIncomingClickListener implements View.OnClickListener {

    final ActivityGuidePhoneIncoming activity;

    PhoneIncomingClickListener(ActivityGuidePhoneIncoming activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onButtonClick();
        activity.finish();
    }

}
