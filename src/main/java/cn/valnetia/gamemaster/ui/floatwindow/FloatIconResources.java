/*
 * Maps float-window states to drawable resource ids for the current skin. Two static tables hold
 * one row per icon kind and one column per skin. Each lookup reads the skin column from
 * SettingsManager.getFloatStyleMode() at call time, so a style change applies on the next lookup
 * with no reset. Rows are reached either by a fixed index or by an enum ordinal plus an offset.
 * That ties the row order of the tables to the declaration order of DelayLevel and NetworkType.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;

/**
 * Column 0 of each row is the regular drawable and column 1 its _mini counterpart, so the style
 * mode must be 0 or 1. Rows 0 to 3 of both tables follow DelayLevel order (Green, Yello, Red,
 * Grey), and reordering either the tables or the enums changes which icon comes back.
 */
public class FloatIconResources {

    /**
     * 浮动窗口状态图标，第二维按皮肤索引
     */
    private static final int[][] stateIcons = {

            // 健康
            {R.drawable.floating_window_open_state, R.drawable.floating_window_open_state_mini},

            // 有点卡
            {R.drawable.floating_window_delay_state, R.drawable.floating_window_delay_state_mini},

            // 异常
            {R.drawable.floating_window_abnormal_state, R.drawable.floating_window_abnormal_state_mini},

            // 等待状态
            {R.drawable.floating_window_not_open_state, R.drawable.floating_window_not_open_state_mini},

            {R.drawable.floating_window_abnormal_state_prompt, R.drawable.floating_window_abnormal_state_prompt_mini},

            {R.drawable.floating_window_not_open_time_delay_open_text, R.drawable.floating_window_not_open_time_delay_open_text_mini},

            // 加载中
            {R.drawable.suspension_circle_loading, R.drawable.suspension_circle_loading_mini},

            // 等待
            {R.drawable.drawable_ring_wait, R.drawable.drawable_ring_wait_mini},
    };

    /**
     * 浮动窗口时延及信号图标，第二维按皮肤索引
     */
    private static final int[][] signalIcons = {
            // 健康
            {R.drawable.floating_window_open_time_delay_right, R.drawable.floating_window_open_time_delay_right_mini},

            // 有点卡
            {R.drawable.floating_window_delay_time_delay_right, R.drawable.floating_window_delay_time_delay_right_mini},

            // 异常
            {R.drawable.floating_window_abnormal_time_delay_right, R.drawable.floating_window_abnormal_time_delay_right_mini},

            // 等待状态
            {R.drawable.floating_window_not_open_time_delay_right, R.drawable.floating_window_not_open_time_delay_right_mini},

            // 信号图标
            {R.drawable.clip_signal_drawable, R.drawable.clip_signal_drawable_mini},

            // 没信号图标
            {R.drawable.floating_window_open_state_no_signal, R.drawable.floating_window_open_state_no_signal_mini},

            // 2G信号图标
            {R.drawable.floating_window_open_state_2g, R.drawable.floating_window_open_state_2g_mini},

            // 3G信号图标
            {R.drawable.floating_window_open_state_3g, R.drawable.floating_window_open_state_3g_mini},

            // 4G信号图标
            {R.drawable.floating_window_open_state_4g, R.drawable.floating_window_open_state_4g_mini},

            // Wifi信号图标
            {R.drawable.floating_window_open_state_wifi, R.drawable.floating_window_open_state_wifi_mini},

            // Wifi信号图标1
            {R.drawable.floating_window_open_state_wifi_signal_first, R.drawable.floating_window_open_state_wifi_signal_first_mini},

            // Wifi信号图标2
            {R.drawable.floating_window_open_state_wifi_signal_second, R.drawable.floating_window_open_state_wifi_signal_second_mini},

            // Wifi信号图标3
            {R.drawable.floating_window_open_state_wifi_signal_three, R.drawable.floating_window_open_state_wifi_signal_three_mini},
    };

    /**
     * 获取加载中图标
     */
    public static int getLoadingIcon() {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();
        // Row 6 of stateIcons is the loading ring entry.
        int loadingIcon = stateIcons[6][skin];
        return loadingIcon;
    }

    /**
     * 获取信号图标，index 从“Wifi信号图标”起算
     */
    public static int getSignalIconAt(int index) {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();
        // Offset 9 makes index 0 the plain Wifi row and 1, 2 and 3 the three numbered Wifi rows.
        // An index of 4 or more runs past the 13-row table.
        int signalIcon = signalIcons[index + 9][skin];
        return signalIcon;
    }

    /**
     * 按网络类型获取信号图标(从“2G信号图标”起算)
     */
    public static int getSignalIcon(NetworkType id) {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();

        // Offset 6 skips the four delay rows and the two plain signal rows: Type_2G (ordinal 0)
        // reads row 6, Type_3G row 7 and Type_4G row 8.
        int signalIcon = signalIcons[id.ordinal() + 6][skin];
        return signalIcon;
    }


    /**
     * 获取状态图标
     */
    public static int getStateIcon(DelayLevel level) {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();
        // A DelayLevel ordinal reads rows 0 to 3 directly, e.g. Red (ordinal 2) gives the
        // abnormal-state drawable.
        int stateIcon = stateIcons[level.ordinal()][skin];
        return stateIcon;
    }

    /**
     * 等待圈
     */
    public static int getWaitIcon() {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();
        // Row 7 is the wait ring entry.
        int stateIcon = stateIcons[7][skin];
        return stateIcon;
    }

    /**
     * 获取时延图标
     */
    public static int getDelayIcon(DelayLevel level) {
        final SettingsManager settingsManager = SettingsManager.getInstance();
        int skin = settingsManager.getFloatStyleMode();
        // Same ordinal indexing as getStateIcon but on signalIcons, so Yello (ordinal 1) gives the
        // delay_time_delay_right drawable.
        int delayIcon = signalIcons[level.ordinal()][skin];
        return delayIcon;
    }
}
