/*
 * Opens the debugger screen after ten taps within ten seconds, counted from the first tap of a
 * run.
 */
package cn.valnetia.gamemaster.ui;

import android.os.SystemClock;
import android.view.View;

class DebugEntryListener implements View.OnClickListener {

    final ActivitySetting activity;

    private long lastTapTime;
    private int tapCount;

    DebugEntryListener(ActivitySetting activity) {
        this.activity = activity;
    }

    // 10秒内连续点击10次打开调试界面
    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A gap of more than 10000 ms restarts the count at 1, and only that first tap sets
        // lastTapTime. Taps 2 to 9 raise the count, and the tenth opens the screen and resets the
        // count to 0.
        if (now - lastTapTime > 10 * 1000) {
            lastTapTime = now;
            tapCount = 1;
        } else if (tapCount < 9) {
            ++tapCount;
        } else {
            tapCount = 0;
            DeviceUtil.startActivity(activity, ActivityDebugger.class);
        }
    }

}
