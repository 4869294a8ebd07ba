/*
 * Singleton that looks up owned games in AccelManager and wraps a game's live record list in a new
 * GameHistory on each call.
 */
package cn.valnetia.gamemaster.history;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;

/**
 * 各游戏的加速记录
 */
public class HistoryManager {

    private static final HistoryManager instance = new HistoryManager();

    public static HistoryManager getInstance() {
        return instance;
    }

    /**
     * @return 游戏的加速记录，包名不是已安装的游戏时返回null
     */
    public GameHistory getHistory(String packageName) {
        GameInfo game = AccelManager.getInstance().getGameInfo(packageName);
        // Apps in otherGames are not found by getGameInfo and get null as well.
        return game == null ? null : new GameHistory(game.getRecords());
    }
}
