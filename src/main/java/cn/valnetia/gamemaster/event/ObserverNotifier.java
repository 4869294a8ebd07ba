/*
 * Routes events from any thread to all observers. Each post method wraps its argument in a Message
 * with a fixed what code and queues it on NotifyHandler, which later calls the matching
 * ProcessObserver method on every registered observer. Delivery is asynchronous, so a post returns
 * before any observer runs. Messages reach observers in the order they were posted.
 */
package cn.valnetia.gamemaster.event;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.valnetia.gamemaster.game.GameInfo;
import com.dalvolin.device.AirplaneMode;
import com.dalvolin.data.InstalledApp;

/**
 * 将各种事件通知给所有的观察者
 */

public class ObserverNotifier {

    /**
     * 单子对象
     *
     * <p>单子被静态成员引用，不会被 GC</p>
     */
    private static final ObserverNotifier instance = new ObserverNotifier();

    /**
     * Package-visible so that NotifyHandler can copy it each time it handles a message.
     */
    final ObserverList observers = new ObserverList();

    @SuppressLint("HandlerLeak")
    private final Handler handler = new NotifyHandler(this);

    private ObserverNotifier() { }

    public static ObserverNotifier getInstance() {
        return instance;
    }

    /**
     * Primitive arguments are autoboxed into obj. NotifyHandler casts them back according to the
     * what code, so each code must keep a single argument type.
     */
    private void post(final int what, Object obj) {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    public void postNetworkChanged(int netType) {
        post(4, netType);
    }

    public void postGameDelay(long delay) {
        post(17, delay);
    }

    public void postTopApp(GameInfo gameInfo) {
        post(15, gameInfo);
    }

    public void addObserver(ProcessObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ProcessObserver observer) {
        observers.remove(observer);
    }

    public void postPrepare() {
        post(1, null);
    }

    public void postStart() {
        post(2, null);
    }

    public void postFinish() {
        post(3, null);
    }

    public void postWifiApState(int state) {
        post(5, state);
    }

    public void postSpeedUp(AirplaneMode model) {
        post(6, model);
    }

    public void postAppInstalled(InstalledApp installedApp) {
        post(8, installedApp);
    }

    public void postPackageRemoved(String packageName) {
        post(9, packageName);
    }

    public void postWifiEnabled(boolean wifiEnabled) {
        post(11, wifiEnabled);
    }

    public void postWifiState(int wifiState) {
        post(12, wifiState);
    }

    public void postScreenOn() {
        post(13, null);
    }

    public void postScreenOff() {
        post(14, null);
    }

    public void postAppStopped(GameInfo gameInfo) {
        post(16,gameInfo);
    }

    public void postAppStarted(GameInfo gameInfo) {
        post(21,gameInfo);
    }

    public void postNetworkType(int networkType) {
        post(18,networkType);
    }

    public void postRefresh() {
        post(19,null);
    }

    public void postSuspend() {
        post(22,null);
    }

    public void postEvent(ProcessEvent event) {
        post(24,event);
    }

    public void postAirplaneMode(boolean isAirplaneMode) {
        post(25,isAirplaneMode);
    }

    public void postTestConnectDelay(boolean connected, int delayMs) {
        // Stores the flag as 1 or 0 in arg1 and the delay in arg2, leaving obj unused.
        Message msg = handler.obtainMessage(26, connected ? 1 : 0, delayMs);
        handler.sendMessage(msg);
    }
}
