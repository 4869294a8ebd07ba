/*
 * Outcome shown for a toast line: success or failure.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

public enum ResultStatus {
    SUCCEED,
    FAIL
}
