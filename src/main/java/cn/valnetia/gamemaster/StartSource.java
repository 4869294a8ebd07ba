/*
 * Tells initFor which path started initialization; activity sources get an error dialog on
 * failure.
 */
package cn.valnetia.gamemaster;

/**
 * 启动源
 */
public enum StartSource {

    START_ACTIVITY,
    BOOT,
    SERVICE,
    OTHER_ACTIVITY

}
