/*
 * Acceleration state of one game; setConnectState sets SUCCEEDED or FAILED.
 */
package cn.valnetia.gamemaster.game;

/**
 * 游戏的加速状态
 */
public enum AccelState {
    PENDING, SUCCEEDED, FAILED
}
