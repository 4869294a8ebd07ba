/*
 * Collects numeric progress codes in an EventQueue and sends them as one comma-joined data string,
 * under the event type chosen by the current ProcessStrategy. The step and lifecycle methods pass
 * through to the strategy, which calls back into addToQueue and flushEvents. setStrategy must
 * therefore run before any of them, and before getEventType.
 */
package cn.valnetia.gamemaster.statistic;

import cn.valnetia.gamemaster.AppMain;

public class StatisticReporter {

    protected final EventQueue eventQueue = new EventQueue();
    public ProcessStrategy strategy;

    private void recordEvent(int eventId) {
        this.addToQueue(eventId);
        this.flushEvents();
    }

    public void clearQueue() {
        eventQueue.clear();
    }

    public void setStrategy(ProcessStrategy processStrategy) {
        this.strategy = processStrategy;
    }

    public void addToQueue(Object data) {
        eventQueue.add(data);
    }

    public void recordResult(boolean success) {
        // true sends code 7 and false sends code 8.
        final int eventId = success ? 7 : 8;
        this.recordEvent(eventId);
    }

    private void reportEnd() {
        this.recordEvent(9);
    }

    public void flushEvents() {
        String data = eventQueue.drain();
        StatisticDefault.addEvent(AppMain.getContext(), getEventType(), data);
        clearQueue();
    }

    public void reportStart() {
        // From an empty queue, reportStart sends "5,9,", because reportEnd appends 9 and then
        // flushes.
        addToQueue(5);
        this.reportEnd();
    }

    public void reportStop() {
        addToQueue(6);
        this.reportEnd();
    }

    public StatisticEvent getEventType() {
        return strategy.getEventType();
    }

    public void stepOne() {
        strategy.onStepOne();
    }

    public void stepTwo() {
        strategy.onStepTwo();
    }

    public void reportFailure() {
        // The failure path queues 6 and then 8, so an empty queue sends "6,8,".
        addToQueue(6);
        this.recordResult(false);
    }

    public void reportProgress() {
        this.addToQueue(4);
        this.flushEvents();
    }

    public void finish() {
        strategy.onFinish();
    }

    public void pause() {
        strategy.onPause();
    }

    public void stop() {
        strategy.onStop();
    }

    public void reportSuccess() {
        this.addToQueue(7);
        this.flushEvents();
    }

}
