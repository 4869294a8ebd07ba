/*
 * Opens the history screen for the game at the group position captured when the child row was
 * bound. A new listener is attached on every bind.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.game.GameInfo;

class GameDetailClickListener implements View.OnClickListener {
    final GameListAdapter outer;
    private final int position;

    GameDetailClickListener(GameListAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DeviceUtil.openGameHistory(this.outer.activity, ((GameInfo) this.outer.games.get(this.position)).getPackageName());
    }
}
