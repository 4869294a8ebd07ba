/*
 * Holds one queued game report: the game, its foreground time in ms, and how many times
 * MonitorHandler has deferred it because the game was still running.
 */
package cn.valnetia.gamemaster.notify;

import cn.valnetia.gamemaster.game.GameInfo;

/**
 * 封装待报告的游戏运行记录
 */
class PendingReport {

    /**
     * 待报告的游戏
     */
    GameInfo game;

    /**
     * 运行时间
     */
    long duration;

    int retryCount;

    public PendingReport(GameInfo game, long duration) {
        this.game = game;
        this.duration = duration;
        this.retryCount = 0;
    }
}
