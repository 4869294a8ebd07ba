/*
 * Abstract contract for float window skins, in which each getter returns an Android resource ID
 * for a layout or drawable chosen from the given state. refresh() does nothing by default, and
 * AdaptiveSkin overrides it to rebuild its inner skin from settings.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.ui.floatwindow.DelayLevel;
import cn.valnetia.gamemaster.ui.floatwindow.NetworkType;

/**
 * Skin
 */
public abstract class Skin {

    /***
     * @return 布局layout
     */
    public abstract int getLayoutRes();

    /**
     * @return wifi信号强度等级对应的图标
     */
    public abstract int getWifiSignalIcon(int signal);

    /**
     * @return 网络类型对应的图标
     */
    public abstract int getNetworkIcon(NetworkType networkType);

    /**
     * @return 延迟等级对应的状态图标
     */
    public abstract int getSignalStateIcon(DelayLevel level);

    /**
     * @return 加速工作状态的图标
     */
    public abstract int getLoadingIcon();

    /**
     * @return 网络延迟
     */
    public abstract int getDelayIcon(DelayLevel level);

    /**
     * @return 保持等待状态的图标
     */
    public abstract int getRingWaitIcon();

    /**
     * Optional hook that does nothing unless a subclass overrides it, so callers can invoke it on
     * any skin.
     */
    public void refresh() {

    }

}
