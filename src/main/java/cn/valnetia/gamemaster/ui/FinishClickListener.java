/*
 * Click handler that closes its ActivityGamePlayAchieve by calling finish, whichever view was
 * clicked.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ActivityGamePlayAchieve achieve;

    FinishClickListener(ActivityGamePlayAchieve achieve) {
        this.achieve = achieve;
    }

    @Override
    public void onClick(View v) {
        achieve.finish();
    }

}
