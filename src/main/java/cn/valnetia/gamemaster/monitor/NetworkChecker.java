/*
 * Single-method check that DelayMonitor consults before it records a delay sample.
 */
package cn.valnetia.gamemaster.monitor;

/**
 * 当前网络是否可以测延迟
 */
public interface NetworkChecker {

    boolean isAvailable();
}
