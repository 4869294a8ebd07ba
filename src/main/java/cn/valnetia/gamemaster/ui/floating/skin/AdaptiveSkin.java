/*
 * Picks a concrete skin from the float style setting and forwards all six icon lookups to it,
 * while supplying its own layout. The setting is read when the object is built and again on each
 * refresh(), so a changed style shows only after refresh() is called.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.floatwindow.DelayLevel;
import cn.valnetia.gamemaster.ui.floatwindow.NetworkType;

/**
 * 根据设置而适应的皮肤
 */
public class AdaptiveSkin extends Skin {

    /**
     * Built from the current setting at construction time and replaced only by refresh().
     */
    private Skin skin = createSkin();

    private Skin createSkin() {
        Skin skin;
        // Mode 0 gives HunterSkin and mode 1 gives MiniSkin. Any other value falls back to
        // HunterSkin, so skin is never null.
        switch (SettingsManager.getInstance().getFloatStyleMode()) {
            case 0:
                skin = new HunterSkin();
                break;
            case 1:
                skin = new MiniSkin();
                break;
            default:
                skin = new HunterSkin();
                break;
        }
        return skin;
    }

    @Override
    public int getLayoutRes() {
        // Not delegated, because both inner skins return 0 from getLayoutRes. The layout is the
        // same whatever the mode.
        return R.layout.small_float_window_ring_hunter;
    }

    @Override
    public int getWifiSignalIcon(int signal) {
        return skin.getWifiSignalIcon(signal);
    }

    @Override
    public int getNetworkIcon(NetworkType networkType) {
        return skin.getNetworkIcon(networkType);
    }

    @Override
    public int getSignalStateIcon(DelayLevel level) {
        return skin.getSignalStateIcon(level);
    }

    @Override
    public int getLoadingIcon() {
        return skin.getLoadingIcon();
    }

    @Override
    public int getDelayIcon(DelayLevel level) {
        return skin.getDelayIcon(level);
    }

    @Override
    public int getRingWaitIcon() {
        return skin.getRingWaitIcon();
    }

    @Override
    public void refresh() {
        // Re-reads the setting and builds a new skin object even when the mode has not changed.
        skin = createSkin();
    }
}
