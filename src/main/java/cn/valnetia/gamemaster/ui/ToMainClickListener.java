/*
 * Click handler that starts ActivityMain and then finishes the ActivityGamePlayAchieve screen it
 * belongs to.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class ToMainClickListener implements View.OnClickListener {

    final ActivityGamePlayAchieve achieve;

    ToMainClickListener(ActivityGamePlayAchieve achieve) {
        this.achieve = achieve;
    }

    @Override
    public void onClick(View v) {
        DeviceUtil.startActivity(achieve, ActivityMain.class);
        achieve.finish();
    }

}
