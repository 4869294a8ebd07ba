/*
 * Tracks connection-repair events for the game in front and drives the RepairTip progress window.
 * onTopAppChanged resets the tracked session and closes the tip whenever the foreground game id
 * changes. onEventDispatched latches the pid/uid of the first level-1 event as the session and
 * drops events from other sessions; an event then updates an open tip, shows a toast for a later
 * success when no tip is open, or opens the tip on level 1 with a 40 s timeout on RepairHandler.
 * RepairTipCallback clears the session and the timers when the tip closes.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ProcessEvent;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.DeviceUtil;

public class RepairController extends ProcessObserver {

    public static final RepairController INSTANCE = new RepairController();

    /**
     * Starts at 0; -1 means no game is in front.
     */
    private int currentGameId;

    /**
     * lastId and lastSeq together identify the session being repaired; -1 means none.
     * Package-private so RepairCheckTask and RepairTipCallback can read and reset them.
     */
    int lastId;

    int lastSeq;

    /**
     * Carries the 40 s timeout (message 0) and RepairCheckTask runnables;
     * removeCallbacksAndMessages(null) cancels both kinds.
     */
    final RepairHandler handler = new RepairHandler(this);

    private RepairController() {
    }

    @Override
    public void onTopAppChanged(GameInfo info) {
        // A null GameInfo maps to -1, so switching away from any game also resets the session.
        int newGameId = info == null ? -1 : info.getUid();
        if (this.currentGameId != newGameId) {
            this.currentGameId = newGameId;
            this.lastId = this.lastSeq = -1;
            // Earlier RepairCheckTask runs become no-ops since the session values no longer match.
            RepairTip.removeFloatView();
        }
    }

    @Override
    public void onEventDispatched(ProcessEvent event) {
        // The event's pid is compared with the uid returned by GameInfo.getUid.
        if (this.currentGameId == event.pid) {
            // Without a session only a level-1 event starts one; events of other levels are not
            // dropped here but pass on with lastId still -1.
            if (lastId < 0) {
                if (event.level == 1) {
                    this.lastId = event.pid;
                    this.lastSeq = event.uid;
                }
            } else if (event.pid != this.lastId || event.uid != this.lastSeq) {
                // Events of another session are ignored entirely, including statistics.
                return;
            }
            if (event.success || event.level >= 5) {
                // Logged as "level,flag"; for example, level 3 that succeeded gives "3,1".
                StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.REPAIR_CONNECTION_EFFECT_RESULT, String.format("%d,%c", event.level, event.success ? '1' : '0'));
            }
            // An open tip gets every stage of the session.
            if (RepairTip.isShowing()) {
                RepairTip.updateState(event.level, event.success);
            } else if (event.level > 1 && event.success) {
                // 断线重连成功
                String notifyContent = String.format("%s: 断线重连成功", AppMain.getContext().getString(R.string.app_name));
                DeviceUtil.showToast(notifyContent);
            } else if (event.level == 1) {
                // The 40 s timer is restarted on every level-1 event, and when it fires
                // RepairHandler marks stage 5 as failed. When the event succeeded, RepairCheckTask
                // reports stage 1 success after 8 s if the session has not changed.
                RepairTip tip = RepairTip.show(AppMain.getContext(), "网络异常");
                // Resetting the session when the tip closes lets the next level-1 event open a new
                // tip.
                tip.setDismissListener(new RepairTipCallback(this));
                // Also cancels a RepairCheckTask left over from an earlier tip.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.sendEmptyMessageDelayed(0, 40000L);

                if (event.success) {
                    this.handler.postDelayed(new RepairCheckTask(this, this.lastId, this.lastSeq), 8000L);
                } else {
                    RepairTip.updateState(event.level, event.success);
                }
            }
        }
    }
}
