/*
 * Pairs a cached DailyRecord with the time its game left the top, which PlaySessionTracker
 * compares against its 10 s resume window.
 */
package cn.valnetia.gamemaster.notify;

import cn.valnetia.gamemaster.game.DailyRecord;

/**
 * 游戏正常运行记录
 */
class TimedSession {

    /**
     * 封装的游戏运行成功记录
     */
    DailyRecord session;

    /**
     * 当前时间封装
     */
    long timestamp;

    public TimedSession(DailyRecord session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }
}
