package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.statistic.ReporterBinder;
import cn.valnetia.gamemaster.statistic.StatisticReporter;

/**
 * Queues the key "f" each time a reporter is bound, so it goes out with the reporter's next flush.
 */
class StatisticReportListener implements ReporterBinder {
    @Override
    public void bindReporter(StatisticReporter reporter) {
        reporter.addToQueue("f");
    }
}
