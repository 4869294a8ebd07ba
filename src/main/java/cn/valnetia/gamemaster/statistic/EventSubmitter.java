/*
 * Sends one statistic event, with its data string, for a context.
 */
package cn.valnetia.gamemaster.statistic;

import android.content.Context;

public interface EventSubmitter {

    public void submit(Context context, StatisticEvent event, String data);

}
