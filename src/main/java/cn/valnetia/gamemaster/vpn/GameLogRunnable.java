/*
 * Posted to MainHandler by JNICallback.onGameLog. It hands one game-stream log message to
 * GameLogManager and then to AccelManager.
 */
package cn.valnetia.gamemaster.vpn;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.data.GameLogManager;

/**
 * 游戏日志处理
 *
 */
class GameLogRunnable implements Runnable {

    final JNICallback callback;
    private final String message;

    GameLogRunnable(final JNICallback callback, final String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // 记录到游戏日志
        GameLogManager.getInstance().append(message);
        // 同时添加到AccelManager的日志中
        AccelManager.getInstance().addLog(message);
    }
}
