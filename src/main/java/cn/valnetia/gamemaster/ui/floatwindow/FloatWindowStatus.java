/*
 * Derives the float window's network health from NetManager's connection state and AccelManager's
 * delay figures. isNetworkAbnormal combines the offline, WAP and excessive-delay checks.
 * currentDelayLevel turns the same inputs, plus the acceleration switch, into a DelayLevel. All
 * values are read on each call.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import com.dalvolin.net.NetManager;
import com.dalvolin.common.BitmapCache;

public class FloatWindowStatus {

    final static BitmapCache bitmapCache = new BitmapCache();

    public static boolean isNetworkAbnormal() {
        return NetManager.getInstance().isDisconnected()
                || NetManager.getInstance().isWapNetwork(AppMain.getContext())
                || isDelayBad();
    }

    public static boolean useHunterLayout(GameInfo game) {
        return SettingsManager.getInstance().isHunterSkin() && supportsFloatWindow(game);
    }

    public static boolean supportsFloatWindow(GameInfo game) {
        return false;
    }

    public static boolean is2GNetwork() {
        // Network type code 2 is the same value that FloatWindowView.networkStatus labels "2G".
        return 2 == NetManager.getInstance().getNetworkType(AppMain.getContext());
    }

    private static boolean isDelayBad() {
        boolean isBad = false;
        if (!FloatWindowStatus.is2GNetwork()) {
            // 只有在非2G网络的情况下，才触发“很卡”
            long d = AccelManager.getInstance().getAverageDelay();
            // Example: an average of 2500 is bad, and an average of -1 with last delay -1 is bad.
            // An average of -1 with last delay -2 (waiting for a test) is not.
            if (d >= 2000L || (d < 0 && AccelManager.getInstance().getLastDelay() != -2L)) {
                // 时延不小于2000ms，或者没有平均时延且不在等待测试，就算超标
                isBad = true;
            }
        }
        return isBad;
    }

    /**
     * Branch order sets precedence. isNetworkAbnormal() wins, then inactive, then 2G, then waiting
     * for a test.
     */
    public static DelayLevel currentDelayLevel() {
        DelayLevel value;
        if (FloatWindowStatus.isNetworkAbnormal()) {
            value = DelayLevel.Red;
        } else if (!AccelTrigger.isAccelOn()) {
            value = DelayLevel.Grey;
        } else if (FloatWindowStatus.is2GNetwork()) {
            value = DelayLevel.Green;
        } else if (AccelManager.getInstance().getLastDelay() == -2L) {
            value = DelayLevel.Green;
        } else {
            // Reached only when isDelayBad was false, so the average is normally between 0 and
            // 1999: 150 gives Green, 250 Yello and 450 Red.
            long av = AccelManager.getInstance().getAverageDelay();
            if (av >= 400) {
                value = DelayLevel.Red;
            } else if (av >= 200) {
                value = DelayLevel.Yello;
            } else {
                value = DelayLevel.Green;
            }
        }
        return value;
    }
}
