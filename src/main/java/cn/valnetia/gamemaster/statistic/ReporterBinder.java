/*
 * Lets an implementer receive the StatisticReporter it should report through.
 */
package cn.valnetia.gamemaster.statistic;

public interface ReporterBinder {
    public void bindReporter(StatisticReporter statisticReporter);
}
