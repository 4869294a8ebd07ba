/*
 * Four diagonal directions a slide can take, each combining left or right with up or down.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 滑动方向枚举
 */
public enum SlideDirection {
    TO_RIGHT_UP,
    TO_LEFT_UP,
    TO_LEFT_DOWN,
    TO_RIGHT_DOWN
}
