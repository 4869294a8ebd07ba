/*
 * Click handler that finishes the error-log activity, whichever view was clicked.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

class ErrorLogCloseListener implements View.OnClickListener {

    final ActivityErrorLog activity;

    ErrorLogCloseListener(ActivityErrorLog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
