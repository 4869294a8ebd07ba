/*
 * Read-only wrapper that holds GameInfo's own record list, so its count reflects later updates.
 */
package cn.valnetia.gamemaster.history;

import cn.valnetia.gamemaster.game.DailyRecord;

import java.util.List;

/**
 * 一个游戏的加速记录
 */
public class GameHistory {

    private final List<DailyRecord> records;

    GameHistory(List<DailyRecord> records) {
        this.records = records;
    }

    public int getRecordCount() {
        return records.size();
    }
}
