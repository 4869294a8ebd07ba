/*
 * Cancels the dialog whichever button triggers it, so it serves as a plain dismiss action for
 * settings dialogs.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {

    final ActivitySetting activity;

    SettingCancelListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
