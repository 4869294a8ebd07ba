/*
 * Immutable bundle carried as Message.obj for MSG_SHOW_VIEW. The handler reads the context,
 * position, direction and game, and no shown code reads owner.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;

import cn.valnetia.gamemaster.game.GameInfo;

class ShowArgs {
    final FloatWindow owner;
    final Context context;
    final int x;
    final int y;
    final SlideDirection direction;
    final GameInfo gameInfo;

    public ShowArgs(FloatWindow owner, Context context, int x, int y, SlideDirection direction,
                    GameInfo gameInfo) {
        this.owner = owner;
        this.context = context;
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.gameInfo = gameInfo;
    }
}
