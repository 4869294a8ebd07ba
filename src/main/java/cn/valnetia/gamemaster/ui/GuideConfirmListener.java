package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

class GuideConfirmListener implements DialogInterface.OnClickListener {

    GuideConfirmListener(RootGuideController callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Confirming turns root mode on and tells the owner's check listener, if one is set,
        // so the toggle image follows.
        SettingsManager.getInstance().setRootMode(true);
        if (owner.checkStateListener != null) {
            owner.checkStateListener.onCheckStateChanged(true);
        }

        // Steps 4 and 2 are appended before build(), so the PROCESS_ROOTGUIDE event includes them.
        owner.stepRecord.add(Integer.valueOf(4));
        owner.stepRecord.add(Integer.valueOf(2));
        StatisticDefault.addEvent(
                owner.context, StatisticEvent.PROCESS_ROOTGUIDE, owner.stepRecord.build());
        owner.dismiss();
    }

    final RootGuideController owner;
}
