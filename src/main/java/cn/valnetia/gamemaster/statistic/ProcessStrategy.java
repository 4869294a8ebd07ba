/*
 * Per-process hooks that a StatisticReporter hands its step and lifecycle calls to.
 */
package cn.valnetia.gamemaster.statistic;

public interface ProcessStrategy {
    StatisticEvent getEventType();

    void onStepOne();

    void onStepTwo();

    void onFinish();

    void onPause();

    void onStop();
}
