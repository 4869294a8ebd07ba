/*
 * Forwards each submitted event and its data string to StatisticDefault's static labelled
 * addEvent.
 */
package cn.valnetia.gamemaster.statistic;

import android.content.Context;

class DefaultEventSubmitter implements EventSubmitter {

    @Override
    public void submit(Context context, StatisticEvent event, String data) {
        StatisticDefault.addEvent(context, event, data);
    }
}
