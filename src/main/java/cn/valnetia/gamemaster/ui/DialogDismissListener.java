/*
 * Runs after the acceleration prompt dialog closes, however it was closed, and hands the clicked
 * game to the activity as the pending start.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;
import android.view.View;

import cn.valnetia.gamemaster.game.GameInfo;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final GameStartClickListener owner;
    private final View view;
    private final GroupViewHolder holder;

    DialogDismissListener(GameStartClickListener gameStartClickListener, View view, GroupViewHolder groupViewHolder) {
        this.owner = gameStartClickListener;
        this.view = view;
        this.holder = groupViewHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The game is found through the clicked view's tag, which getGroupView sets to the group
        // position on every bind.
        this.owner.outer.activity.setPendingAccel(((GameInfo) this.owner.outer.games.get(((Integer) this.view.getTag()).intValue())).getPackageName(), this.holder);
    }
}
