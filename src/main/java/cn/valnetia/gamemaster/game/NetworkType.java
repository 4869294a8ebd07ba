/*
 * Stored by constant name in records, so renaming a constant stops older records from loading.
 */
package cn.valnetia.gamemaster.game;

/**
 * 一次游戏期间所用的网络，先后用过WiFi和数据网络时为BOTH
 */
public enum NetworkType {
    WIFI, MOBILE, BOTH, UNKNOWN
}
