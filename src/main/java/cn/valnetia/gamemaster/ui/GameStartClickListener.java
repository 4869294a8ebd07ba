/*
 * Handles the start button on a game row. It marks the game as starting, then does one of three
 * things: prompts once about turning on acceleration, hands the game to the activity as pending
 * while acceleration is off, or schedules the launch when acceleration is already on.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.DialogBuilder;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class GameStartClickListener implements View.OnClickListener {
    private final GroupViewHolder holder;
    final GameListAdapter outer;
    private final int position;

    GameStartClickListener(GameListAdapter outer, GroupViewHolder holder, int position) {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A click while any game in the list is enabled does nothing at all, not even the click
        // record or statistic event.
        if (!this.outer.hasBoostingGame()) {
            SettingsManager.getInstance().recordGameStartClick();
            this.holder.statusText.setText("启动中");
            Animation anim = AnimationUtils.loadAnimation(this.outer.activity, R.anim.anim_text_blink);
            this.holder.statusText.startAnimation(anim);
            // The flag is set by the position stored at bind time. The branches below find the
            // package through the view tag instead, and getGroupView sets both from the same group
            // position.
            this.outer.setGameBoosting(((GameInfo) this.outer.games.get(this.position)).getPackageName(), true);
            StatisticDefault.addEvent(view.getContext(), StatisticEvent.CLICK_GAME_START);
            // The prompt appears at most once, because its flag is cleared before the dialog
            // shows. The pending start is then set when the dialog is dismissed, not when confirm
            // is pressed.
            if (SettingsManager.getInstance().isAccelPromptNeeded() && !AccelTrigger.isAccelOn()) {
                SettingsManager.getInstance().setAccelPromptNeeded(false);
                DialogBuilder builder = new DialogBuilder(this.outer.activity).setTitle("提示").setMessage("您还没有开启游戏加速，将先为您开启游戏加速再启动游戏");
                builder.setPositiveButton("确认", new DialogOkListener(this));
                CustomDialog dialog = builder.applyTo(new CustomDialogImpl(this.outer.activity));
                dialog.setOnDismissListener(new DialogDismissListener(this, view, this.holder));
                dialog.show();
            } else if (!AccelTrigger.isAccelOn()) {
                this.outer.activity.setPendingAccel(((GameInfo) this.outer.games.get(((Integer) view.getTag()).intValue())).getPackageName(), this.holder);
            } else {
                this.outer.scheduleStart(((GameInfo) this.outer.games.get((Integer) view.getTag())).getPackageName(), this.holder);
            }
        }
    }
}
