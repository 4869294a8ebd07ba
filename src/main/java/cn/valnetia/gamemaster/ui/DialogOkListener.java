/*
 * The confirm button only dismisses the dialog; the follow-up work runs in the dismiss listener on
 * the same dialog.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final GameStartClickListener owner;

    DialogOkListener(GameStartClickListener gameStartClickListener) {
        this.owner = gameStartClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
