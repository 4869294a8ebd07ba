package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.statistic.ReporterBinder;
import cn.valnetia.gamemaster.statistic.StatisticReporter;

/**
 * Reports the single key "f" each time a reporter is bound.
 */
class StatisticReportListener implements ReporterBinder {
    @Override
    public void bindReporter(StatisticReporter reporter) {
        reporter.report("f");
    }
}
