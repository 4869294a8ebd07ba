package cn.valnetia.gamemaster.event;

import cn.valnetia.gamemaster.game.GameInfo;
import com.dalvolin.device.AirplaneMode;
import com.dalvolin.data.InstalledApp;

/**
 * 各种事件的观察者
 */

public abstract class ProcessObserver {

    /**
     * 准备
     */
    public void onPrepare() { }

    /**
     * 开始
     */
    public void onStart() { }

    /**
     * 结束
     */
    public void onFinish() { }

    /**
     * 网络连接发生了变化
     *
     * @param netType 新的网络类型
     */
    public void onNetworkChanged(int netType) { }

    /**
     * WiFi热点状态发生了变化
     *
     * @param state 新的WiFi热点状态
     */
    public void onWifiApStateChanged(int state) { }

    /**
     * 加速状态发生了变化
     *
     * @param airplaneModel 新状态
     */
    public void onSpeedUpStatus(AirplaneMode airplaneModel) { }

    /**
     * 清理
     */
    public void onClear() { }

    /**
     * 安装了应用程序
     *
     * @param installedApp 新安装的应用
     */
    public void onAppInstalled(InstalledApp installedApp) { }

    /**
     * 卸载应用程序
     *
     * @param packageName 包名
     */
    public void onPackageRemoved(String packageName) { }

    /**
     * WiFi开关发生了变化
     *
     * @param wifiEnabled true表示开, false表示关
     */
    public void onWifiEnabled(boolean wifiEnabled) { }

    /**
     * WiFi状态发生了变化
     *
     * @param wifiState 新WiFi状态
     */
    public void onWifiStateChanged(int wifiState) { }

    /**
     * 屏幕从“灭”=>“亮”
     */
    public void onScreenOn() { }

    /**
     * 屏幕从“亮”=>“灭”
     */
    public void onScreenOff() { }

    /**
     * “前台应用”发生了变化
     *
     * @param gameInfo 新的前台应用游戏信息
     */
    public void onTopAppChanged(GameInfo gameInfo) { }

    /**
     * 游戏停止了
     *
     * @param gameInfo 游戏信息
     */
    public void onAppStopped(GameInfo gameInfo) { }

    /**
     * 游戏延迟更新
     *
     * @param delay 游戏延迟，ms
     */
    public void onGameDelay(long delay) { }

    /**
     * 网络类型改变
     *
     * @param networkType 新的网络类型
     */
    public void onNetworkTypeChanged(int networkType) { }

    /**
     * 刷新
     */
    public void onRefresh() { }

    /**
     * 游戏启动了
     */
    public void onAppStarted(GameInfo gameInfo) { }

    /**
     * 挂起信号
     */
    public void onSuspend() { }

    /**
     * 重置信号
     */
    public void onReset() { }

    /**
     * 发送一个事件
     *
     * @param event 事件
     */
    public void onEventDispatched(ProcessEvent event) { }

    /**
     * 飞行模式状态变化
     * @param isAirplaneMode true 是飞行模式，false 否
     */
    public void onAirplaneMode(boolean isAirplaneMode) { }

    /**
     * 测试连接的结果
     * @param connected true 连上，false 否
     * @param delayMs 连接延迟，ms
     */
    public void onTestConnectDelay(boolean connected, int delayMs) { }
}
