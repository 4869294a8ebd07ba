/*
 * Single-method callback that delivers a boolean result.
 */
package cn.valnetia.gamemaster.tools;

public interface BooleanCallback {
    void onResult(boolean result);
}
