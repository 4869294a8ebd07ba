/*
 * Singleton that builds the game list from installed apps and node data, restores per-game and
 * overall counters from games.json, and writes them back. init clears the lists and calls load
 * before adding apps, because addApp reads savedGames to attach each game's stored data. Each kept
 * app goes to ownedGames if NodeDataManager finds a node for it, or to otherGames if its package
 * is only in the supported list; most lookups search ownedGames alone. removeGame folds a game's
 * current state into savedGames before dropping it, so save keeps the data of uninstalled games.
 * GameAccelHandler sets topGame, and recordDelay, prepareForGame and onVpnStopped keep the delay
 * statistics for the current session.
 */
package cn.valnetia.gamemaster.game;

import android.content.Context;
import android.util.Log;

import cn.valnetia.gamemaster.netdelay.NetDelayDataManager;

import com.dalvolin.data.AppSupportInfo;
import com.dalvolin.data.InstalledApp;
import com.dalvolin.data.Node;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 游戏管理器：已安装应用中受支持的游戏、各游戏的记录与累计时间、前台游戏的延迟，以及它们的保存和读取
 */
public class AccelManager {

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    private static final AccelManager instance = new AccelManager();

    /** 数据目录下保存游戏数据的文件 */
    private static final String FILE_NAME = "games.json";

    /**
     * Used for decoding in load and for encoding in save, so the file is read back with the
     * charset it was written in.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 已安装的应用，按包名 */
    private final HashMap<String, InstalledApp> installedApps = new HashMap<String, InstalledApp>();

    /** 按名称匹配到节点的游戏 */
    private final List<GameInfo> ownedGames = new ArrayList<GameInfo>();

    /** 包名在支持应用列表中、但没有匹配到节点的应用 */
    private final List<GameInfo> otherGames = new ArrayList<GameInfo>();

    /** 保存的各游戏数据，按包名；已卸载游戏的数据也留在这里 */
    private JSONObject savedGames = new JSONObject();

    /**
     * Notified through copies of this list, so a listener may add or remove listeners from inside
     * its own callback.
     */
    private final List<RefreshListener> listeners = new ArrayList<RefreshListener>();

    /**
     * Total seconds accelerated across all games, persisted as AccelTimeAmount; notifyTopPackage
     * adds to it and setAccelTime overwrites it.
     */
    private long totalAccelSeconds;

    /**
     * Persisted as AccuReconnectCount and raised by one through addReconnect, which
     * GameAccelHandler calls.
     */
    private int reconnectCount;

    /** 前台的游戏，由GameAccelHandler设置，null表示前台不是游戏 */
    GameInfo topGame;

    /** 最近的延迟，ms：-1 测速失败，-2 等待测速 */
    private long lastDelay = -2L;
    /**
     * Sum and count of successful samples only (delay >= 0) since the last resetDelay;
     * getAverageDelay divides them.
     */
    private long delaySum;
    private int delayCount;

    /**
     * Kept to at most 100 entries by addLog, which drops the oldest.
     */
    private final LinkedList<String> logs = new LinkedList<String>();

    private AccelManager() {
    }

    public static AccelManager getInstance() {
        return instance;
    }

    /**
     * 读取保存的数据，再用已安装的应用建立游戏列表
     */
    public boolean init(Context context) {
        // Clearing first makes a repeated init rebuild the lists instead of appending duplicates.
        installedApps.clear();
        ownedGames.clear();
        otherGames.clear();
        // Must run before the loop below, since addApp looks up each package in savedGames.
        load();
        for (Object app : InstalledApp.getInstalledAppMap(context).values()) {
            addApp((InstalledApp) app);
        }
        return true;
    }

    private void load() {
        // Defaults are set first, so when readFile yields null these stand.
        savedGames = new JSONObject();
        totalAccelSeconds = 0L;
        reconnectCount = 0;
        byte[] data = FileUtils.readFile(FileUtils.getDataFile(FILE_NAME));
        if (data == null) {
            return;
        }
        try {
            // The get calls throw on a missing or mistyped key; fields are assigned in order, so
            // if a later key fails, savedGames keeps the parsed Infos while the totals stay at 0.
            JSONObject root = new JSONObject(new String(data, UTF8));
            savedGames = root.getJSONObject("Infos");
            totalAccelSeconds = root.getLong("AccelTimeAmount");
            reconnectCount = root.getInt("AccuReconnectCount");
        } catch (JSONException e) {
            Log.w("AccelManager", "saved games are damaged", e);
        }
    }

    public void save() {
        try {
            // Each listed game's in-memory state overwrites its stored entry; entries of games no
            // longer listed are written back unchanged.
            for (GameInfo game : allGames()) {
                savedGames.put(game.getPackageName(), game.toJson());
            }
            JSONObject root = new JSONObject().put("Infos", savedGames)
                    .put("AccelTimeAmount", totalAccelSeconds).put("AccuReconnectCount", reconnectCount);
            FileUtils.writeFile(FileUtils.getDataFile(FILE_NAME), root.toString().getBytes(UTF8));
        } catch (JSONException e) {
            // When building the JSON fails, writeFile is not reached and the file keeps its
            // previous content.
            FileUtils.logThrowable(e);
        }
    }

    /**
     * Returns a fresh list, owned games first, so callers such as removeGame can remove from the
     * real lists while iterating it.
     */
    private List<GameInfo> allGames() {
        List<GameInfo> games = new ArrayList<GameInfo>(ownedGames);
        games.addAll(otherGames);
        return games;
    }

    /**
     * Linear scan of the supported app array, matching by exact package name.
     */
    private static boolean isSupportedApp(String packageName) {
        for (AppSupportInfo info : NodeDataManager.getInstance().getGameArray()) {
            if (packageName.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 游戏或支持的应用进入列表，并带上它保存的数据（数据损坏时从零开始）
     */
    private void addApp(InstalledApp app) {
        String packageName = app.getPackageName();
        // Every installed app is recorded here, even one that is not kept as a game below.
        installedApps.put(packageName, app);
        Node node = NodeDataManager.getInstance().findNode(app);
        // An app is kept only if it has a node or its package is in the supported list; a game
        // with a node lands in ownedGames, the rest in otherGames.
        if (node == null && !isSupportedApp(packageName)) {
            return;
        }
        GameInfo game = new GameInfo(app.getUid(), packageName, app.getLabel(), node);
        // optJSONObject returns null when the entry is missing or not an object, in which case the
        // game starts from zero.
        JSONObject saved = savedGames.optJSONObject(packageName);
        if (saved != null) {
            try {
                game.readJson(saved);
            } catch (JSONException e) {
                Log.w("AccelManager", "saved data of " + packageName + " is damaged", e);
                // readJson may have filled some fields before throwing, so a new instance drops
                // the partial read.
                game = new GameInfo(app.getUid(), packageName, app.getLabel(), node);
            }
        }
        (node != null ? ownedGames : otherGames).add(game);
    }

    /**
     * 安装的应用是游戏，且以前没有它的数据
     */
    public static boolean isNewGame(InstalledApp app) {
        // Reads the singleton's savedGames from a static method; any stored entry, including one
        // left by an uninstalled game, makes the app not new, while a listed game that was never
        // saved or removed still counts as new.
        return NodeDataManager.getInstance().findNode(app) != null
                && !instance.savedGames.has(app.getPackageName());
    }

    public void addPackage(InstalledApp app) {
        // Removing first means an updated package replaces its entry instead of duplicating it;
        // removeGame stores the old state in savedGames, which addApp then reads back, so counters
        // carry over.
        removeGame(app.getPackageName());
        addApp(app);
        refreshForGame();
    }

    public void removePackage(String packageName) {
        installedApps.remove(packageName);
        removeGame(packageName);
        refreshForGame();
    }

    /** 游戏移出列表，它的数据留在savedGames */
    private void removeGame(String packageName) {
        // Iterates the copy from allGames so removing from ownedGames and otherGames inside the
        // loop is allowed.
        for (GameInfo game : allGames()) {
            if (game.getPackageName().equals(packageName)) {
                try {
                    savedGames.put(packageName, game.toJson());
                } catch (JSONException e) {
                    FileUtils.logThrowable(e);
                }
                ownedGames.remove(game);
                otherGames.remove(game);
            }
        }
        // Clears topGame so it no longer refers to a game that has left the lists.
        if (topGame != null && topGame.getPackageName().equals(packageName)) {
            topGame = null;
        }
    }

    public InstalledApp[] getInstalledApps() {
        // Returns a snapshot array; changes to the map afterwards do not affect it.
        return installedApps.values().toArray(new InstalledApp[installedApps.size()]);
    }

    /**
     * @return 新的列表，调用者可以排序
     */
    public List<GameInfo> getOwnedGames() {
        // Returns a copy so callers can sort it without changing the manager's order.
        return new ArrayList<GameInfo>(ownedGames);
    }

    public List<GameInfo> getOtherGames() {
        return new ArrayList<GameInfo>(otherGames);
    }

    /**
     * @return 包名对应的游戏，不是游戏时返回null
     */
    public GameInfo getGameInfo(String packageName) {
        // Only ownedGames is searched, so apps in otherGames give null here and count as non-games
        // for getSupportUid, notifyTopPackage and HistoryManager.
        for (GameInfo game : ownedGames) {
            if (game.getPackageName().equals(packageName)) {
                return game;
            }
        }
        return null;
    }

    /**
     * Returns the first owned game with this uid, or null.
     */
    public GameInfo getGameByUid(int uid) {
        for (GameInfo game : ownedGames) {
            if (game.getUid() == uid) {
                return game;
            }
        }
        return null;
    }

    /**
     * @return 交给加速核心的游戏uid列表，逗号分隔，如"10061,10085"
     */
    public String getSupportedUids() {
        // Uids are joined in list order; with no owned games the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (GameInfo game : ownedGames) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(game.getUid());
        }
        return builder.toString();
    }

    /**
     * @return 游戏的uid，不是游戏时返回null
     */
    public String getSupportUid(String packageName) {
        GameInfo game = getGameInfo(packageName);
        return game == null ? null : String.valueOf(game.getUid());
    }

    public void addRefreshListener(RefreshListener listener) {
        listeners.add(listener);
    }

    public void removeRefreshListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    /**
     * 通知监听器游戏数据有变化
     */
    public void refreshForGame() {
        // Iterates a copy so a listener may unregister itself during onRefresh.
        for (RefreshListener listener : new ArrayList<RefreshListener>(listeners)) {
            listener.onRefresh();
        }
    }

    /**
     * 加速开启时定时调用：前台是游戏时累计加速时间
     *
     * @param seconds 距上次调用的秒数
     */
    public void notifyTopPackage(String packageName, int seconds) {
        // Time is counted only while an owned game is in front; for any other package both
        // counters stay unchanged.
        GameInfo game = getGameInfo(packageName);
        if (game == null) {
            return;
        }
        game.sessionTime += seconds;
        totalAccelSeconds += seconds;
        for (RefreshListener listener : new ArrayList<RefreshListener>(listeners)) {
            // The long total is narrowed to int for the callback.
            listener.onProgress((int) totalAccelSeconds);
        }
    }

    public long getTotalAccelSeconds() {
        return totalAccelSeconds;
    }

    /**
     * Replaces the total rather than adding to it.
     */
    public void setAccelTime(int seconds) {
        totalAccelSeconds = seconds;
    }

    /**
     * @return 各游戏累计节省的秒数之和
     */
    public long getSavedTime() {
        long seconds = 0L;
        // Sums over owned games only, so data of games in otherGames or stored only in savedGames
        // is not included.
        for (GameInfo game : ownedGames) {
            seconds += game.getSavedTime();
        }
        return seconds;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    void addReconnect() {
        reconnectCount++;
    }

    /**
     * @return 各游戏记录中延迟降低百分比的平均值，没有记录时为0
     */
    public int getAvgDelayReduction() {
        // Plain integer mean over all records, each record weighted equally regardless of its
        // duration; for reductions 30 and 45 the result is 75 / 2 = 37.
        int sum = 0;
        int count = 0;
        for (GameInfo game : ownedGames) {
            for (DailyRecord record : game.getRecords()) {
                sum += record.getDelayReduction();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /**
     * 记下核心测得的前台游戏延迟
     *
     * @param delay 延迟，ms，负数表示测速失败
     * @return 显示的延迟，失败时为-1
     */
    public long recordDelay(int delay) {
        // Any negative delay becomes -1 and is left out of the average, so -2 (waiting) only comes
        // back after resetDelay; for delay -5, lastDelay is -1 and delaySum is unchanged.
        lastDelay = delay < 0 ? -1L : delay;
        if (delay >= 0) {
            delaySum += delay;
            delayCount++;
        }
        // A sample goes to NetDelayDataManager only while topGame is set, with failures passed on
        // as -1.
        if (topGame != null) {
            NetDelayDataManager.getInstance().addSample(topGame.getPackageName(), (int) lastDelay);
        }
        return lastDelay;
    }

    /**
     * @return 最近的延迟，ms：-1 测速失败，-2 等待测速
     */
    public long getLastDelay() {
        return lastDelay;
    }

    /**
     * @return 本次游戏测得延迟的平均值，ms，还没有成功的测速时为-1
     */
    public long getAverageDelay() {
        // Integer division: a sum of 151 over 3 samples gives 50.
        return delayCount == 0 ? -1L : delaySum / delayCount;
    }

    private void resetDelay() {
        lastDelay = -2L;
        delaySum = 0L;
        delayCount = 0;
    }

    /**
     * 游戏来到前台：延迟重新等待测速，本次加速时间从零开始
     */
    public void prepareForGame() {
        // The delay state is reset in every case, but sessionTime is cleared only for the game
        // currently held in topGame.
        resetDelay();
        if (topGame != null) {
            topGame.sessionTime = 0;
        }
    }

    /**
     * 游戏连上了加速节点（state为节点号，负数表示没有连上）
     */
    public void setConnectState(int uid, int state) {
        // A negative state gives FAILED, 0 or more gives SUCCEEDED; uids that are not owned games
        // are ignored.
        GameInfo game = getGameByUid(uid);
        if (game != null) {
            game.setAccelState(state < 0 ? AccelState.FAILED : AccelState.SUCCEEDED);
        }
    }

    /**
     * 加速停止：各游戏回到待加速状态，并保存数据
     */
    public void onVpnStopped() {
        // Delay state is reset and every owned game is set to PENDING before save, then listeners
        // are told to refresh.
        resetDelay();
        for (GameInfo game : ownedGames) {
            game.setAccelState(AccelState.PENDING);
        }
        save();
        refreshForGame();
    }

    /**
     * 游戏流日志，只留最近的100条
     */
    public void addLog(String log) {
        // When the 101st entry is added the oldest is removed, so the size stays at 100.
        logs.add(log);
        if (logs.size() > 100) {
            logs.removeFirst();
        }
    }
}
