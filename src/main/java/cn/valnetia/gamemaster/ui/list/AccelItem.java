/*
 * Immutable row data for the accelerated-games list, built either from a GameInfo or as a
 * placeholder for a deleted game.
 */
package cn.valnetia.gamemaster.ui.list;

import android.graphics.drawable.Drawable;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.ui.DeviceUtil;

final public class AccelItem {
    final public String label;

    final public int appId;

    final public Drawable icon;

    final public int accelTime;

    private AccelItem(int appId, String appLabel, Drawable icon, int accelTime) {
        this.appId = appId;
        this.label = appLabel;
        this.icon = icon;
        this.accelTime = accelTime;
    }

    public static AccelItem deletedItem(int accelTime) {
        Drawable icon = DeviceUtil.getDefaultIcon(AppMain.getContext());
        // appId -1 with the default device icon marks the deleted-game row; only the accel time
        // comes from real data.
        return new AccelItem(-1, "已删除游戏", icon, accelTime);
    }

    public static AccelItem fromGame(GameInfo game) {
        // Seconds used, later formatted by GameplayAchieveAdapter.
        int accelTime = game.getUsedSeconds();

        return new AccelItem(game.getUid(), game.getAppLabel(),
                game.loadIcon(AppMain.getContext()), accelTime);
    }
}
