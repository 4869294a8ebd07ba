package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

/**
 * Any button turns root mode off, reports false to the step listener if one is set, logs the
 * event with value 1, and then continues.
 */
class RootGuideListener implements DialogInterface.OnClickListener {

    final RootGuideController host;

    RootGuideListener(RootGuideController host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsManager.getInstance().setRootMode(false);
        if (host.stepListener != null) {
            host.stepListener.onCheckStateChanged(false);
        }

        // The value is added before drain so that it appears in the event.
        host.statistics.add(1);
        StatisticDefault.addEvent(host.activity, StatisticEvent.PROCESS_ROOTGUIDE,
                host.statistics.drain());
        host.proceedWithMode();
    }

}
