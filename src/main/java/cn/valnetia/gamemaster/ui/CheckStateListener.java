/*
 * One callback that receives the new checked state as a boolean.
 */
package cn.valnetia.gamemaster.ui;

/**
 * Root模式开关的状态改变
 */
public interface CheckStateListener {
    void onCheckStateChanged(boolean isCheck);
}
