/*
 * Callback set on a NetDelayChart through setOnUpdateListener; it receives that chart.
 */
package cn.valnetia.gamemaster.ui;

public interface OnDelayChartUpdateListener {
    void onChartUpdated(NetDelayChart netDelayChart);
}
