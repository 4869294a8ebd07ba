/*
 * Ring-style skin with its own layout that does no mapping itself. Each icon lookup is passed
 * straight to a static FloatIconResources helper, so the inputs it accepts and its result for
 * unmatched levels depend on those helpers.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.floatwindow.DelayLevel;
import cn.valnetia.gamemaster.ui.floatwindow.FloatIconResources;
import cn.valnetia.gamemaster.ui.floatwindow.NetworkType;

/**
 * 圆圈
 */
public class RingSkin extends Skin {
    @Override
    public int getLayoutRes() {
        return R.layout.small_float_window_ring;
    }

    @Override
    public int getWifiSignalIcon(int signal) {
        return FloatIconResources.getSignalIconAt(signal);
    }

    @Override
    public int getNetworkIcon(NetworkType networkType) {
        return FloatIconResources.getSignalIcon(networkType);
    }

    @Override
    public int getSignalStateIcon(DelayLevel level) {
        return FloatIconResources.getStateIcon(level);
    }

    @Override
    public int getLoadingIcon() {
        return FloatIconResources.getLoadingIcon();
    }

    @Override
    public int getDelayIcon(DelayLevel level) {
        // Unlike HunterSkin and MiniSkin, this skin passes the delay level on instead of ignoring
        // it.
        return FloatIconResources.getDelayIcon(level);
    }

    @Override
    public int getRingWaitIcon() {
        return FloatIconResources.getWaitIcon();
    }
}
