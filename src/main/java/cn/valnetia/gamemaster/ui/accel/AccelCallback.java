/*
 * Reports whether an attempt to turn acceleration on succeeded.
 */
package cn.valnetia.gamemaster.ui.accel;

/**
 * 开启加速的结果
 */
public interface AccelCallback {
    void onResult(boolean success);
}
