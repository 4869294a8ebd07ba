/*
 * Delay grades for the float window; ordinals pick icon rows.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

public enum DelayLevel {
    Green,
    Yello,
    Red,
    Grey
}
