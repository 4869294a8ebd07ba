/*
 * Tabs a page state can report through getTab; CheckingNetworkState reports none.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 悬浮窗标签页状态
 */
enum PageTab {
    CURVE,
    DETAILS,
    SETTINGS
}
