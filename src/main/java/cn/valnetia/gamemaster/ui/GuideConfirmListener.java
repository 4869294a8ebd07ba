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
        if (owner.stepListener != null) {
            owner.stepListener.onCheckStateChanged(true);
        }

        // Steps 4 and 2 are appended before drain(), so the PROCESS_ROOTGUIDE event includes them.
        owner.statistics.add(Integer.valueOf(4));
        owner.statistics.add(Integer.valueOf(2));
        StatisticDefault.addEvent(
                owner.activity, StatisticEvent.PROCESS_ROOTGUIDE, owner.statistics.drain());
        owner.proceedWithMode();
    }

    final RootGuideController owner;
}
