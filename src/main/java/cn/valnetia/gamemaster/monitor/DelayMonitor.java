/*
 * Tracks delays for one monitored game at a time. start(uid) first ends any earlier session and
 * opens a fresh sample set. onGameDelay appends each delay while a session is open and the network
 * checker allows it, then posts it to observers on the main thread. stop hands the finished
 * session to DelayReporter. The last constructed instance is the static singleton, and getHistory
 * reads per-package data from NetDelayDataManager when a package name is given.
 */
package cn.valnetia.gamemaster.monitor;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

import cn.valnetia.gamemaster.netdelay.NetDelayData;
import cn.valnetia.gamemaster.netdelay.NetDelayDataManager;
import cn.valnetia.gamemaster.state.NetState;

/**
 * 前台游戏的延迟监测：游戏在前台且网络可用时，把每个延迟记入本次的采样，并在主线程把它发给观察者
 */
public class DelayMonitor extends Observable {

    /**
     * Set by the constructor, so getInstance returns null until one instance has been built.
     */
    private static DelayMonitor instance;

    private final NetworkChecker checker;

    private final DelayReporter reporter;

    /**
     * Bound to the main looper, so observer callbacks run on the UI thread whatever thread calls
     * onGameDelay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 监测中的游戏uid，-1表示没有在监测 */
    private int uid = -1;

    private long startTime;

    private NetDelayData history = new NetDelayData();

    /**
     * 应用只建一个（DelayMonitorListener），它就是getInstance()返回的那个
     */
    public DelayMonitor(NetworkChecker checker, DelayReporter reporter) {
        this.checker = checker;
        this.reporter = reporter;
        instance = this;
    }

    public static DelayMonitor getInstance() {
        return instance;
    }

    /**
     * 开始监测来到前台的游戏，之前的监测先结束
     */
    public void start(int uid) {
        // Reports the previous session, if any, before its uid, start time and samples are
        // replaced.
        stop();
        this.uid = uid;
        startTime = System.currentTimeMillis();
        // A new object is created, so a history returned earlier by getHistory(null) is not
        // altered by this session.
        history = new NetDelayData();
    }

    /**
     * 结束监测，报告本次的采样
     */
    public void stop() {
        if (uid != -1) {
            // Runs only while a session is open; resetting uid afterwards makes a second stop do
            // nothing.
            reporter.report(uid, startTime, history);
            uid = -1;
        }
    }

    /**
     * @param delay 游戏延迟，ms（ObserverNotifier.postGameDelay的值）
     */
    public void onGameDelay(long delay) {
        // Samples are dropped outside a session or while the checker reports the network unusable;
        // neither the history nor observers see them.
        if (uid == -1 || !checker.isAvailable()) {
            return;
        }
        // The delay is narrowed to int, and the same NetState values go both into the history and
        // to observers.
        final NetState state = new NetState(System.currentTimeMillis(), (int) delay);
        history.add(state.time, state.delay);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // setChanged must come before notifyObservers, otherwise Observable skips the
                // notification.
                setChanged();
                notifyObservers(state);
            }
        });
    }

    /**
     * @param packageName 游戏的包名，null表示正在（或最近一次）监测的游戏
     * @return 延迟采样
     */
    public NetDelayData getHistory(String packageName) {
        // With a name, the per-package manager is asked, and it returns null if that package has
        // no samples yet.
        return packageName == null ? history : NetDelayDataManager.getInstance().getData(packageName);
    }
}
