/*
 * Reports under PROCESS_VPNSTART. Step two only queues code 3 without flushing, so it goes out
 * with the next flush, while every other hook sends at once.
 */
package cn.valnetia.gamemaster.statistic;

public class VpnProcessStrategy implements ProcessStrategy {

    final StatisticReporter reporter;

    public VpnProcessStrategy(StatisticReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public StatisticEvent getEventType() {
        return StatisticEvent.PROCESS_VPNSTART;
    }

    @Override
    public void onStepOne() {
        // Step one always ends with the failure code; on an empty queue it sends "2,8,".
        reporter.addToQueue(2);
        reporter.recordResult(false);
    }

    @Override
    public void onStepTwo() {
        reporter.addToQueue(3);
    }

    @Override
    public void onFinish() {
        reporter.addToQueue(9);
        reporter.flushEvents();
    }

    @Override
    public void onPause() {
        reporter.recordResult(false);
    }

    @Override
    public void onStop() {
        reporter.recordResult(false);
    }
}
