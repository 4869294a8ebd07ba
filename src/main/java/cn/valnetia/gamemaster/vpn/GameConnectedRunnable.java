/*
 * Runs on MainHandler after JNICallback.onGameConnected. It stores a game's connect state in
 * AccelManager under its uid, then posts that same connectState value to observers through
 * postNetworkType.
 */
package cn.valnetia.gamemaster.vpn;

import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.game.AccelManager;

/**
 * 游戏连接状态的处理
 *
 */
class GameConnectedRunnable implements Runnable {

    final JNICallback callback;
    private final int gameUid;
    private final int connectState;

    GameConnectedRunnable(final JNICallback callback, final int gameUid, final int connectState) {
        this.callback = callback;
        this.gameUid = gameUid;
        this.connectState = connectState;
    }

    @Override
    public void run() {
        AccelManager.getInstance().setConnectState(gameUid, connectState);
        ObserverNotifier.getInstance().postNetworkType(connectState);
    }
}
