package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.model.SettingsManager;

class StopConfirmListener implements DialogInterface.OnClickListener {
    final RootGuideController owner;

    StopConfirmListener(RootGuideController rootGuideController) {
        this.owner = rootGuideController;
    }

    /**
     * Root mode is turned off first, then the step listener, if any, receives false, then
     * the controller proceeds.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsManager.getInstance().setRootMode(false);
        if (this.owner.stepListener != null) {
            this.owner.stepListener.onCheckStateChanged(false);
        }
        this.owner.proceedWithMode();
    }
}
