/*
 * Process observer that keeps AccelManager's topGame current and counts successful reconnects of
 * owned games.
 */
package cn.valnetia.gamemaster.game;

import cn.valnetia.gamemaster.event.ProcessEvent;
import cn.valnetia.gamemaster.event.ProcessObserver;

/**
 * 按事件更新游戏数据：记下前台游戏，游戏离开前台时回到待加速状态，累计断线重连成功的次数
 */
public class GameAccelHandler extends ProcessObserver {

    @Override
    public void onTopAppChanged(GameInfo game) {
        AccelManager manager = AccelManager.getInstance();
        // The previous game goes back to PENDING only when a different game, or null, takes its
        // place; the same game arriving again keeps its state.
        if (manager.topGame != null && manager.topGame != game) {
            manager.topGame.setAccelState(AccelState.PENDING);
        }
        manager.topGame = game;
    }

    @Override
    public void onEventDispatched(ProcessEvent event) {
        // pid为游戏的uid；level大于1且foreground为真是一次重连成功
        if (event.level > 1 && event.success && AccelManager.getInstance().getGameByUid(event.pid) != null) {
            AccelManager.getInstance().addReconnect();
        }
    }
}
