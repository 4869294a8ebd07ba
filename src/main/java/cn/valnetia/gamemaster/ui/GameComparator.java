/*
 * Sorts GameInfo objects so the most recently used game comes first; games with the same last-used
 * time fall back to ascending label order.
 */
package cn.valnetia.gamemaster.ui;

import java.util.Comparator;

import cn.valnetia.gamemaster.game.GameInfo;

/**
 * 游戏数据比较器
 */
class GameComparator implements Comparator {

    GameComparator(ActivityMain main) {
        this.main = main;
    }

    /**
     * 比较游戏信息对象大小的比较器（实现根据最后使用游戏时间来排序）
     * <p>
     * 最后使用游戏时间越新的游戏排序越靠前
     * </p>
     */
    public int compareGames(GameInfo g1, GameInfo g2) {
        // The arguments are swapped to get descending time: a game last used at 200 sorts before
        // one last used at 100.
        int ret = Long.compare(g2.getLastUsedTime(), g1.getLastUsedTime());
        if (ret == 0) {
            ret = g1.getAppLabel().compareTo(g2.getAppLabel());
        }
        return ret;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareGames((GameInfo) o1, (GameInfo) o2);
    }

    final ActivityMain main;
}
