/*
 * Tracks how long each game is played and writes a DailyRecord when a game leaves the top after
 * more than 10 s of counted time. Session state lives on the singleton while the game is on top.
 * On leaving, the record is cached by uid so that a return within 10 s continues the same session,
 * and a CLEAR message drops the entry later. Counted time grows only while running is set, which
 * follows acceleration on entry and is then changed by start, finish and screen events. A KILL
 * message 10 s into the session marks the game as failed unless the game leaves first.
 */
package cn.valnetia.gamemaster.notify;

import android.annotation.SuppressLint;
import android.os.Message;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.game.NetworkType;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import com.dalvolin.net.NetManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 监控器：基于 {@link ProcessObserver} 扩展，观察游戏运行状态变化，写入{@link DailyRecord}记录
 */
public class PlaySessionTracker extends ProcessObserver {

    public static final PlaySessionTracker INSTANCE = new PlaySessionTracker();

    /**
     * Carries the delayed KILL and CLEAR messages; removing pending KILL messages on leave relies
     * on this single handler.
     */
    private final SessionHandler handler = new SessionHandler(this);

    /**
     * 游戏运行缓存
     */
    Map<Integer, TimedSession> cachedSessions;

    /**
     * 当前监控游戏
     */
    GameInfo currentGame;

    /**
     * 连续上次本次运行使用了数据网络的时间
     */
    private long mobileTraffic;

    /**
     * 当前监控的开始运行时间
     */
    private long sessionStartTime;

    /**
     * 当前会话耗时统计
     */
    private long accumulatedTime;

    /**
     * 当前会话监控耗时开始和恢复记时点
     * 如果当前监控正在暂停，那么其值为 Long.MAX_VALUE
     */
    private long resumeTime;

    /**
     * 记录进入游戏前后的网络类型，若发生切换，设置为BOTH
     */
    private NetworkType networkType;

    /**
     * 本次延迟降低的百分比，随机取45~80
     */
    private int delayReduction;

    /**
     * 运行暂停、恢复状态的标志
     */
    private boolean running = false;

    @SuppressLint("UseSparseArrays")
    private PlaySessionTracker() {
        cachedSessions = new HashMap<Integer, TimedSession>();
    }

    private void pause(boolean isResume) {
        // Only a running session on a game adds time, and only when isResume is true.
        if (currentGame != null && running) {
            if (isResume) {
                // Math.max keeps a clock moved backwards from subtracting time.
                accumulatedTime += Math.max(System.currentTimeMillis() - resumeTime, 0L);
                resumeTime = Long.MAX_VALUE;
            }
        }
        // running drops even when no time is added, so a screen-off with acceleration off discards
        // the time since the last resume.
        running = false;
    }

    /**
     * 记录运行状态开始计算
     * 发送延时10秒的标记消息
     */
    private void startSession(GameInfo currentGame) {
        this.currentGame = currentGame;
        // Both start at now: sessionStartTime is the record's timestamp, and resumeTime marks the
        // start of the current counted stretch.
        sessionStartTime = resumeTime = System.currentTimeMillis();
        accumulatedTime = 0L;
        networkType = currentNetworkType();
        delayReduction = randomDelayReduction();
        mobileTraffic = 0L;
        // Without acceleration the session is open but counts no time until resume sets running.
        running = AccelTrigger.isAccelOn();

        // Removed when the game leaves, so it fires only if the game stays on top for 10 s.
        handler.sendEmptyMessageDelayed(SessionHandler.What.KILL, 10000L);
    }

    /**
     * 设置{@link #running}状态为真
     * 设置{@link #resumeTime}状态为当前时间
     */
    private void resume() {
        if (currentGame != null) {
            running = true;
            resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * 生成 45~80 之间的随机延迟降低百分比
     */
    private int randomDelayReduction() {
        int ret = 45;
        // nextInt(36) gives 0 to 35, so the result lies from 45 to 80 inclusive.
        ret += (new Random().nextInt(36));
        return ret;
    }

    /**
     * 获取网络类型
     */
    private NetworkType currentNetworkType() {
        NetworkType ret;
        // 1 为 WiFi，2~4 为移动网络
        switch (NetManager.getInstance().getNetworkType(AppMain.getContext())) {
            case 1:
                ret = NetworkType.WIFI;
                break;
            case 2:
            case 3:
            case 4:
                ret = NetworkType.MOBILE;
                break;
            default:
                ret = NetworkType.UNKNOWN;
        }
        return ret;
    }

    @Override
    public void onTopAppChanged(GameInfo newTopApp) {
        // If the previous top-app is not game
        if (currentGame == null) {
            if (newTopApp != null) {

                // Runs whenever a game comes on top, before the cache is consulted, including the
                // recursive call on a direct switch from one game to another.
                AccelManager.getInstance().prepareForGame();
                AccelManager.getInstance().refreshForGame();
                ObserverNotifier.getInstance().postAppStopped(newTopApp);

                TimedSession cache = cachedSessions.get(newTopApp.getUid());
                // No cache, start a new session tracking
                if (cache == null) {
                    startSession(newTopApp);
                } else if (System.currentTimeMillis() - cache.timestamp > 10000L) {
                    // Game session has been timed-out, start a new session tracking
                    startSession(newTopApp);
                } else {
                    // Resume session tracking
                    currentGame = newTopApp;
                    // Restores the cached record so the resumed session keeps its original start
                    // time, counted time, delay reduction and traffic.
                    sessionStartTime = cache.session.getTimestamp();
                    resumeTime = System.currentTimeMillis();
                    accumulatedTime = cache.session.getDuration();

                    NetworkType netType = currentNetworkType();
                    // Merge rule: cached WIFI and now MOBILE gives BOTH, cached UNKNOWN and now
                    // WIFI gives WIFI, and an UNKNOWN reading keeps the cached type.
                    if (netType != NetworkType.UNKNOWN && netType != cache.session.getNetworkType()) {
                        networkType = cache.session.getNetworkType() == NetworkType.UNKNOWN ? netType : NetworkType.BOTH;
                    } else {
                        networkType = cache.session.getNetworkType();
                    }
                    delayReduction = cache.session.getDelayReduction();
                    mobileTraffic = cache.session.getMobileTraffic();
                    cachedSessions.remove(newTopApp.getUid());
                    running = AccelTrigger.isAccelOn();

                    // The remaining part of the 10 s window is counted from stored time: a cached
                    // 4,000 ms gives a 6,000 ms delay, and anything over 10,000 ms gives 0.
                    long delay = 10000L - accumulatedTime;
                    handler.sendEmptyMessageDelayed(SessionHandler.What.KILL, delay < 0L ? 0L : delay);
                }
            }
        } else {
            currentGame.setLastUsedTime(System.currentTimeMillis());

            if (running) {
                // Adds the stretch since the last resume; while paused, running is false, so
                // nothing is added.
                accumulatedTime += Math.max(System.currentTimeMillis() - resumeTime, 0L);
            }

            // Sessions of 10 s or less leave no record and no cache; for example, 9,500 ms is
            // simply discarded.
            if (accumulatedTime > 10000L) {
                DailyRecord record = new DailyRecord(sessionStartTime, accumulatedTime, networkType, delayReduction, mobileTraffic);
                currentGame.updateRecord(record);
                long now = System.currentTimeMillis();
                // The cache timestamp is the leave time; a return more than 10 s after it starts a
                // fresh session.
                cachedSessions.put(currentGame.getUid(), new TimedSession(record, now));
                // msg.obj is the boxed uid, matching the Integer keys of cachedSessions.
                Message msg = handler.obtainMessage(SessionHandler.What.CLEAR, currentGame.getUid());
                handler.sendMessageDelayed(msg, 10000L);
            }

            currentGame = null;
            // Cancels the failure mark for a game that left before its KILL fired.
            handler.removeMessages(SessionHandler.What.KILL);
            // A game straight after another starts or resumes its own session.
            if (newTopApp != null) {
                onTopAppChanged(newTopApp);
            }
        }
    }

    @Override
    public void onNetworkChanged(int newType) {
        NetworkType netType = currentNetworkType();
        // Ignores newType and re-reads the network, then applies the same merge rule as on resume,
        // even when no game is on top.
        if (netType != networkType && netType != NetworkType.UNKNOWN) {
            networkType = networkType == NetworkType.UNKNOWN ? netType : NetworkType.BOTH;
        }
    }

    @Override
    public void onFinish() {
        pause(true);
    }

    @Override
    public void onScreenOn() {
        resume();
    }

    @Override
    public void onScreenOff() {
        boolean accelOn = AccelTrigger.isAccelOn();
        pause(accelOn);
    }

    public void addMobileTraffic(GameInfo game, long bytes) {
        // Reference comparison: traffic goes to the live session only when it is the same GameInfo
        // object.
        if (game == currentGame) {
            // Mobile traffic counts only when the session's network type includes mobile.
            if (networkType == NetworkType.BOTH || networkType == NetworkType.MOBILE) {
                mobileTraffic += bytes;
            }
        } else if (cachedSessions != null && cachedSessions.size() != 0) {
            // Traffic for a game that just left goes into its cached record, so it still counts if
            // the game returns within 10 s.
            TimedSession cacheGame = cachedSessions.get(game.getUid());
            if (cacheGame != null) {
                DailyRecord record = cacheGame.session;
                NetworkType type = record.getNetworkType();
                if (type == NetworkType.BOTH || type == NetworkType.MOBILE) {
                    record.addMobileTraffic(bytes);
                }
            }

        }
    }

    @Override
    public void onStart() {
        resume();
    }
}
