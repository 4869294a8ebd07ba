/*
 * Declares one no-argument callback with no result, for callers to implement.
 */
package cn.valnetia.gamemaster.ui;

/**
 * 开启加速的任务失败后的处理
 */
public interface ActionListener {
    void onAction();
}
