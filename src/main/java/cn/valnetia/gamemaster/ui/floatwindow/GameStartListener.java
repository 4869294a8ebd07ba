/*
 * Watches process events and shows a boost-progress toast through ToastQueue when a game whose
 * boost succeeded stops while it is the current top app. Per-package ShownRecords in
 * GameStartManager.shownMap limit this to once per foreground visit, with an hourly limit for
 * known packages. Changing the top app resets the shown flags, and the map is cleared when
 * airplane mode turns off or on finish. Two seconds after the toast is queued, onBoostDone copies
 * the game's accel state into the shared progress state.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.SystemClock;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.MainHandler;
import cn.valnetia.gamemaster.game.AccelState;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import com.dalvolin.data.Node;

import java.util.Map;
import java.util.Set;

class GameStartListener extends ProcessObserver {

    /**
     * Package name of the current top app, or null when there is none.
     */
    private String currentKey;

    private void tryStartBoost(GameInfo app) {
        // Skips when a progress toast is already active, the trigger is disabled, or the app is
        // not the current top app.
        if (app == null || GameStartManager.current != null || !AccelTrigger.isEnabled() || currentKey == null
                || !currentKey.equals(app.getPackageName())) {
            return;
        }
        long nowMillis = SystemClock.elapsedRealtime();
        ShownRecord record = (ShownRecord) GameStartManager.shownMap.get(app.getPackageName());
        if (record != null) {
            if (record.shown) {
                return;
            }
            // A known package is blocked within 3600000 ms (one hour) of its stored time.
            // Otherwise its time is refreshed and the toast goes ahead.
            if (record.timeMillis >= 0 && nowMillis - record.timeMillis < 3600000L) {
                return;
            } else {
                record.timeMillis = nowMillis;
            }
        } else {
            // A first-seen package gets a record already marked shown, which blocks repeats until
            // onTopAppChanged clears the flag.
            record = new ShownRecord(nowMillis, true);
            GameStartManager.shownMap.put(app.getPackageName(), record);
        }
        StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.MOTION_GAME_START);
        Node gameConfig = app.getConfig();
        // A special game config turns on the extra second message in BoostProgressState.
        GameStartManager.current = new BoostProgressState(gameConfig != null && gameConfig.isSpecial());
        ToastQueue.show(AppMain.getContext(), GameStartManager.current);
        MainHandler.getInstance().postDelayed(new BoostStartTask(this, app), 2000);
    }

    /**
     * Acts only while the shared state is still pending. Once the game reports a non-pending
     * state, current is cleared so a later stop can start a new toast. If the game is still
     * pending, BoostProgressState's 7-second timeout decides the outcome.
     */
    final void onBoostDone(GameInfo app) {
        BoostProgressState state = GameStartManager.current;
        if (state != null && state.status == AccelState.PENDING) {
            state.status = app.getAccelState();
            if (state.status != AccelState.PENDING) {
                GameStartManager.current = null;
            }
        }
    }

    @Override
    public void onTopAppChanged(GameInfo topApp) {
        if (topApp != null) {
            currentKey = topApp.getPackageName();
            // Entering an app resets the shown flag of every other package. The new top app's own
            // flag is kept.
            for (Map.Entry entry : (Set<Map.Entry>) GameStartManager.shownMap.entrySet()) {
                if (!currentKey.equals(entry.getKey())) {
                    ShownRecord record = (ShownRecord) entry.getValue();
                    record.shown = false;
                }
            }
            return;
        }
        // With no top app, every flag is reset.
        currentKey = null;
        for (Object o : GameStartManager.shownMap.values()) {
            ShownRecord item = (ShownRecord) o;
            item.shown = false;
        }
    }

    @Override
    public void onAirplaneMode(boolean isAirplaneMode) {
        if (!isAirplaneMode) {
            // Turning airplane mode off forgets all records, including their one-hour timestamps.
            GameStartManager.shownMap.clear();
        }
    }

    @Override
    public void onAppStopped(GameInfo game) {
        // Only games whose boost already succeeded are considered.
        if (game != null && game.getAccelState() == AccelState.SUCCEEDED) {
            tryStartBoost(game);
        }
    }

    @Override
    public void onFinish() {
        GameStartManager.shownMap.clear();
    }

}
