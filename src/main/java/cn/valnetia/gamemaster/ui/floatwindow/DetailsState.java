/*
 * Page state with code 1 that shows acceleration statistics from the AccelManager singleton:
 * elapsed session time on the timer view, total accelerated time, saved time and reconnect count.
 * Each refresh first updates the network warning text. It then either fills placeholders when the
 * view has no game or recomputes the stats. Event 2 with a normal network moves to Ready, turning
 * the toggle off moves to Idle, and the settings and curve buttons switch pages.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.ui.DeviceUtil;

/**
 * 加速数据详情显示状态
 */
class DetailsState extends PageState {

    DetailsState(FloatWindowView activity) {
        super(activity);
    }

    private void updateStats() {
        syncElapsed();
        updateDuration();
        // A formatted value of exactly "0秒" means nothing has been saved, and it is shown as the
        // dash placeholder instead.
        String delayedTime = DeviceUtil.formatSpareTime(AccelManager.getInstance().getSavedTime());
        if (delayedTime.equals("0秒")) {
            delayedTime = "---";
        }
        activity.sparedTime.setText(delayedTime);
        int reconnCount = AccelManager.getInstance().getReconnectCount();
        activity.reconnectView.setText(String.format("%d次", reconnCount));
    }

    private void updateDuration() {
        long totalSeconds = AccelManager.getInstance().getTotalAccelSeconds(); //秒
        // Splits total seconds; e.g. 90061 s gives 1 day, 1 hour and 1 minute and shows only days
        // and hours, while 3660 s has 0 days and shows 1时1分.
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        StringBuilder builder = new StringBuilder(64);
        if (days > 0) {
            builder.append(days).append('天').append(hours).append('时');
        } else {
            builder.append(hours).append('时').append(minutes).append('分');
        }
        activity.accumAccelTime.setText(builder.toString());
    }

    private void syncElapsed() {
        if (activity.game != null) {
            int shownSeconds = activity.accelTimeView.getElapsedSeconds();
            // A negative reading, as refresh sets when there is no game, leaves the timer
            // untouched.
            if (shownSeconds >= 0) {
                int gameSeconds = activity.game.getSessionTime();
                // Resyncs only when the game is ahead of the display or the display runs more than
                // 2 s ahead: shown 10 and game 12 resyncs, shown 10 and game 9 keeps 10, shown 13
                // and game 10 resyncs.
                if (gameSeconds > shownSeconds || shownSeconds - gameSeconds > 2) {
                    activity.accelTimeView.setElapsedSeconds(gameSeconds);
                }
            }
        }
    }

    @Override
    public int getStateCode() {
        return 1;
    }

    @Override
    public void onEvent(int event) {
        if (FloatWindowStatus.isNetworkAbnormal()) {
            refresh();
        } else if (event == 2) {
            activity.changeState(new ReadyState(activity));
        }
    }

    @Override
    public void onToggle(boolean checked) {
        // Unlike CurveState, this goes by the toggle's checked flag rather than asking
        // AccelTrigger.
        if (!checked) {
            activity.changeState(new IdleState(activity));
        }
    }

    @Override
    public void onEnter() {
        refresh();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void refresh() {
        updateNetworkText();
        if (activity.game == null) {
            // -1 clears the elapsed timer, and syncElapsed skips a negative reading until the
            // timer is set again.
            activity.accelTimeView.setElapsedSeconds(-1);
            activity.accumAccelTime.setText("0分0秒");
            activity.sparedTime.setText("---");
            activity.reconnectView.setText("0次");
        } else {
            updateStats();
        }
    }

    @Override
    public void onSettings() {
        activity.changeState(new SettingsState(activity));
    }

    @Override
    public void onDetails() {
    }

    @Override
    public void onCurve() {
        activity.changeState(new CurveState(activity));
    }

    @Override
    public PageTab getTab() {
        return PageTab.DETAILS;
    }
}
