/*
 * Dialog button handler that asks the debug click listener to reset its debug state, whichever
 * button was pressed.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

class ResetDebugStateListener implements DialogInterface.OnClickListener {

    final DebugClickListener debugger;

    ResetDebugStateListener(DebugClickListener listener) {
        this.debugger = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.debugger.resetDebugState();
    }
}
