/*
 * Dialog button handler that ignores which button was pressed and calls showAccelDialog on its
 * RootGuideController.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final RootGuideController owner;

    DialogConfirmListener(RootGuideController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showAccelDialog();
    }

}
