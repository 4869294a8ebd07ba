/*
 * Supplies the mini variant of the float window icons, mirroring HunterSkin case for case but
 * pointing at the mini drawables. Wifi levels, network types and delay levels go through switches
 * that keep 0 when nothing matches. The loading, delay and wait icons are fixed. AdaptiveSkin
 * creates this skin when the float style mode is 1.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.floatwindow.DelayLevel;
import cn.valnetia.gamemaster.ui.floatwindow.NetworkType;

/**
 * 小球
 */
class MiniSkin extends Skin {

    @Override
    public int getLayoutRes() {
        // Returns 0, so no layout comes from here. AdaptiveSkin provides the layout itself.
        return 0;
    }

    @Override
    public int getWifiSignalIcon(int signal) {
        int imageRes = 0;
        // Levels 0 to 3 are mapped. A level of 5, for example, falls through every case and
        // returns 0.
        switch (signal) {
            case 0:
                imageRes = R.drawable.floating_window_open_state_wifi_mini_hunter;
                break;
            case 1:
                imageRes = R.drawable.floating_window_open_state_wifi_signal_first_mini_hunter;
                break;
            case 2:
                imageRes = R.drawable.floating_window_open_state_wifi_signal_second_mini_hunter;
                break;
            case 3:
                imageRes = R.drawable.floating_window_open_state_wifi_signal_three_mini_hunter;
                break;
        }
        return imageRes;
    }

    @Override
    public int getNetworkIcon(NetworkType networkType) {
        int imageRes = 0;
        // Any NetworkType other than 2G, 3G or 4G returns 0, and a null argument throws
        // NullPointerException.
        switch (networkType) {
            case Type_2G:
                imageRes = R.drawable.floating_window_open_state_2g_mini_hunter;
                break;
            case Type_3G:
                imageRes = R.drawable.floating_window_open_state_3g_mini_hunter;
                break;
            case Type_4G:
                imageRes = R.drawable.floating_window_open_state_4g_mini_hunter;
                break;
        }
        return imageRes;
    }

    @Override
    public int getSignalStateIcon(DelayLevel level) {
        int imageRes = 0;
        // Four delay levels map to mini state icons, and any other level returns 0.
        switch (level) {
            case Green:
                imageRes = R.drawable.floating_window_open_state_mini_hunter;
                break;
            case Yello:
                imageRes = R.drawable.floating_window_delay_state_mini_hunter;
                break;
            case Red:
                imageRes = R.drawable.floating_window_abnormal_state_mini_hunter;
                break;
            case Grey:
                imageRes = R.drawable.floating_window_not_open_state_mini_hunter;
                break;
        }
        return imageRes;
    }

    @Override
    public int getLoadingIcon() {
        return R.drawable.suspension_circle_loading_mini_hunter;
    }

    @Override
    public int getDelayIcon(DelayLevel level) {
        // The level argument does not affect the result.
        return R.drawable.floating_window_open_time_delay_right_mini_hunter;
    }

    @Override
    public int getRingWaitIcon() {
        return R.drawable.drawable_ring_wait_mini_hunter;
    }
}
