/*
 * Listens for battery-changed broadcasts and pushes the charge percentage into the float window's
 * battery drawable and percentage text.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {

    final FloatWindowView activity;

    BatteryReceiver(FloatWindowView activity) {
        this.activity = activity;
    }

    /**
     * 刷新电量信息
     */
    void updateBattery(Intent intent) {
        if (intent != null) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            // Converts to a percentage, e.g. level 45 of scale 50 gives 90; missing extras default
            // to level 0 and scale 100, and a scale of 0 keeps the raw level instead of dividing
            // by zero.
            level = 0 == scale ? level : (level * 100 / scale);
            // The drawable level is the percent times 100, so 90% becomes 9000 on Drawable's
            // 0–10000 level range.
            activity.batteryDrawable.setLevel(level * 100);
            activity.batteryPercent.setText(level + "%");
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            updateBattery(intent);
        }
    }
}
