/*
 * Fills the summary texts under a delay chart each time the chart reports an update: the recorded
 * time range, the average delay and the timeout percentage.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.mf.R;

class DelayChartListener implements OnDelayChartUpdateListener {

    private final ChildViewHolder holder;
    final GameListAdapter outer;

    DelayChartListener(GameListAdapter gameListAdapter, ChildViewHolder viewHolder) {
        this.outer = gameListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onChartUpdated(NetDelayChart delayChart) {
        DelayStatistic statistic = this.holder.delayChart.getStatistic();
        String timeText;
        // A negative begin or end time marks a missing range and shows dashes. Otherwise the range
        // reads like "05日14:03-14:08", with the day shown only on the begin time.
        if (statistic.beginTime < 0 || statistic.endTime < 0) {
            timeText = "---";
        } else {
            timeText = String.format("%s-%s", this.outer.formatTime(statistic.beginTime, true), this.outer.formatTime(statistic.endTime, false));
        }
        this.holder.recordTimeText.setText(timeText);
        String delayText = statistic.averageDelay < 0 ? "---" : String.format("%dms", Integer.valueOf(statistic.averageDelay));
        this.holder.averageDelayText.setText(delayText);
        this.holder.timeoutPercentText.setText(new StringBuilder(String.valueOf(statistic.timeoutPercent)).append("%").toString());
        // The cutoff is inclusive. A value of 5 picks color_game_39, while 6 and above pick
        // color_game_16.
        int colorID = statistic.timeoutPercent <= 5 ? R.color.color_game_39 : R.color.color_game_16;
        this.holder.timeoutPercentText.setTextColor(this.holder.timeoutPercentText.getContext().getResources().getColor(colorID));
    }
}
