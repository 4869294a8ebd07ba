/*
 * Lazily created singleton giving typed access to the private "settings" preferences file; each
 * setter writes at once with apply. Every getter passes its own default, so missing keys and clear
 * both fall back to those defaults. Several flags are one-shot: they default to true and are set
 * to false once shown.
 */
package cn.valnetia.gamemaster.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valnetia.gamemaster.AppMain;

import com.dalvolin.util.Environment;
import com.dalvolin.vpn.VPNManager;

/**
 * 应用设置，保存在SharedPreferences中，每次修改即写入。
 */
public class SettingsManager {

    private static SettingsManager instance;

    /**
     * Read when the singleton is first created, so AppMain's context must be ready by then.
     */
    private final SharedPreferences prefs = AppMain.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);

    private SettingsManager() {}

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    private boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    private int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    private void put(String key, boolean value) {
        // apply writes to disk in the background; reads through the same preferences see the new
        // value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** 清空全部设置 */
    public void clear() {
        // Removes every key, so each getter returns its default afterwards.
        prefs.edit().clear().apply();
    }

    /** 服务器环境，默认Normal */
    public Environment getEnvironment() {
        // valueOf throws if the stored name is not an Environment constant.
        return Environment.valueOf(prefs.getString("environment", Environment.Normal.name()));
    }

    public void setEnvironment(Environment environment) {
        prefs.edit().putString("environment", environment.name()).apply();
    }

    /** 代理核心的日志级别，VPNManager.LOG_DEBUG(1)到LOG_FATAL(5) */
    public int getLogLevel() {
        // Defaults to VPNManager.LOG_WARNING.
        return getInt("log_level", VPNManager.LOG_WARNING);
    }

    public void setLogLevel(int level) {
        put("log_level", level);
    }

    /** 游戏内悬浮窗开关，默认开 */
    public boolean isFloatWindowEnabled() {
        return getBoolean("float_window", true);
    }

    public void setFloatWindowEnabled(boolean enabled) {
        put("float_window", enabled);
    }

    /** 悬浮窗样式：0标准，1迷你 */
    public int getFloatStyleMode() {
        return getInt("float_style", 0);
    }

    public void setFloatStyleMode(int mode) {
        put("float_style", mode);
    }

    /** 猎手皮肤开关，默认关 */
    public boolean isHunterSkin() {
        return getBoolean("hunter_skin", false);
    }

    public void setHunterSkin(boolean enabled) {
        put("hunter_skin", enabled);
    }

    /** 悬浮窗设置按钮上的新消息提示，看过一次后清除 */
    public boolean hasSettingNotice() {
        // Defaults to true, so the notice shows until clearSettingNotice is called.
        return getBoolean("setting_notice", true);
    }

    public void clearSettingNotice() {
        put("setting_notice", false);
    }

    /** “省流量”标记 */
    public boolean hasSavedFlag() {
        return getBoolean("saved_flag", false);
    }

    public void setSavedFlag(boolean saved) {
        put("saved_flag", saved);
    }

    /** Root模式；关闭时为普通（VPN）模式 */
    public boolean isRootMode() {
        return getBoolean("root_mode", false);
    }

    public void setRootMode(boolean enabled) {
        put("root_mode", enabled);
    }

    /** 推荐Root模式的对话框是否还需显示（只显示一次） */
    public boolean shouldShowRootModeDialog() {
        // True until setRootModeDialogShown stores false, which makes the dialog one-shot.
        return getBoolean("root_mode_dialog", true);
    }

    public void setRootModeDialogShown() {
        put("root_mode_dialog", false);
    }

    /** ROM（MIUI/EMUI）提示已显示的次数 */
    public int getRomTipCount() {
        return getInt("rom_tip_count", 0);
    }

    public void setRomTipCount(int count) {
        put("rom_tip_count", count);
    }

    /** 引导页标记：低15位为1表示已看过引导，0x8000表示已做过来电引导检查 */
    public int getGuideFlags() {
        return getInt("guide_flags", 0);
    }

    public void setGuideFlags(int flags) {
        put("guide_flags", flags);
    }

    public boolean isNewUserTipShown() {
        return getBoolean("new_user_tip", false);
    }

    public void setNewUserTipShown() {
        put("new_user_tip", true);
    }

    /** 未开加速时启动游戏的提示，只提示一次 */
    public boolean isAccelPromptNeeded() {
        return getBoolean("accel_prompt", true);
    }

    public void setAccelPromptNeeded(boolean needed) {
        put("accel_prompt", needed);
    }

    /** 累计“启动游戏”的点击次数 */
    public void recordGameStartClick() {
        // Starts from 0 when unset and stores the previous count plus one.
        put("game_start_clicks", getInt("game_start_clicks", 0) + 1);
    }

    /** 加速结果通知（游戏报告），默认开 */
    public boolean isAccelResultSendEnabled() {
        return getBoolean("accel_result_send", true);
    }

    public void setAccelResultSendEnabled(boolean enabled) {
        put("accel_result_send", enabled);
    }

    /** 最近一次提示“已就绪”的日期（月中的日），0表示从未提示 */
    public int getLastReadyDay() {
        // Days of the month start at 1, so 0 cannot clash with a real day.
        return getInt("last_ready_day", 0);
    }

    public void setLastReadyDay(int day) {
        put("last_ready_day", day);
    }

    /** 首次启动标记，首次开启加速后清除 */
    public void setFirstStart(boolean firstStart) {
        put("first_start", firstStart);
    }

    /** 已提醒过的游戏时长阀值（小时），0表示尚未提醒 */
    public int getReminderThreshold() {
        // Holds the hour value last reminded, with 0 returned while unset.
        return getInt("reminder_threshold", 0);
    }

    public void setReminderThreshold(int hours) {
        put("reminder_threshold", hours);
    }

    /** 是否禁止上报应用列表 */
    public boolean isUploadDisabled() {
        return getBoolean("upload_disabled", false);
    }
}
