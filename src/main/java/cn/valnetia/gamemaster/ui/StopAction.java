/*
 * Menu action that the menu adds only while acceleration is on. It logs the stop click, then asks
 * the root guide controller, when the activity has one, to show its close dialog.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

class StopAction extends ActivityRunnable {
    public StopAction(ActivityMain activity) {
        super(activity);
    }

    @Override
    protected void onRun(ActivityMain activity) {
        StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.CLICK_STOP);
        RootGuideController controller = activity.getRootGuide();
        if (controller != null) {
            controller.showCloseDialog();
        }
    }
}
