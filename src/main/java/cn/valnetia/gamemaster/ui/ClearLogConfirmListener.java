/*
 * Positive-button handler for the clear-log confirmation dialog that calls back into the
 * long-click listener's clearLog.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

class ClearLogConfirmListener implements DialogInterface.OnClickListener {

    final ClearLogLongClickListener clearLogListener;

    ClearLogConfirmListener(ClearLogLongClickListener listener) {
        this.clearLogListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.clearLogListener.clearLog();
    }
}
