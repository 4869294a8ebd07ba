/*
 * Reports under PROCESS_ROOTSTART. Each step queues its own code, and then flushFinal appends code
 * 9 and flushes, so every step sends exactly one event.
 */
package cn.valnetia.gamemaster.statistic;

public class RootProcessStrategy implements ProcessStrategy {

    final StatisticReporter reporter;

    public RootProcessStrategy(StatisticReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public StatisticEvent getEventType() {
        return StatisticEvent.PROCESS_ROOTSTART;
    }

    @Override
    public void onStepOne() {
        reporter.addToQueue(1);
        flushFinal();
    }

    @Override
    public void onStepTwo() {
        reporter.addToQueue(2);
        flushFinal();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    /**
     * The flush also sends anything queued earlier through the reporter. For example, step one on
     * an empty queue sends "1,9,".
     */
    public void flushFinal() {
        reporter.addToQueue(9);
        reporter.flushEvents();
    }
}
