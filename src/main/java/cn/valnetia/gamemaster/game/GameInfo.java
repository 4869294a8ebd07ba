/*
 * Holds one game's app info, runtime flags and accumulated counters; AccelManager creates it,
 * fills it with readJson from stored data and persists it with toJson. updateRecord keeps
 * usedSeconds and savedTime in step with the record list by subtracting a replaced record's share
 * before adding the new one. Runtime fields such as accelState, pid, taskId and sessionTime are
 * not part of the JSON, so they start fresh on every load.
 */
package cn.valnetia.gamemaster.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dalvolin.data.Node;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 一个已安装游戏的信息、状态与累计数据
 */
public class GameInfo {

    /**
     * Not final so copyFrom can take a new uid from a reinstalled package.
     */
    private int uid;
    private final String packageName;
    private String label;
    /**
     * Null for a supported app that has no node.
     */
    private Node config;
    /**
     * Cache filled by loadIcon or setIcon.
     */
    private Drawable icon;

    private AccelState accelState = AccelState.PENDING;
    private boolean accelerated;
    private boolean enabled;
    private boolean failed;
    /**
     * Initial value -1 until set.
     */
    private int pid = -1;
    private int taskId = -1;

    /** 浮窗最后的位置，负数表示未保存 */
    private int floatX = -1;
    private int floatY = -1;

    /** 本次在前台加速的秒数 */
    int sessionTime;

    /** 累计加速的秒数 */
    private int usedSeconds;

    /** 累计节省的秒数 */
    private int savedTime;

    private long lastUsedTime;

    /**
     * Returned directly by getRecords, so callers such as GameHistory see later changes.
     */
    private final List<DailyRecord> records = new ArrayList<DailyRecord>();

    public GameInfo(int uid, String packageName, String label, Node config) {
        this.uid = uid;
        this.packageName = packageName;
        this.label = label;
        this.config = config;
    }

    /**
     * 取另一个实例的应用信息，保留本实例的状态与累计数据
     */
    public void copyFrom(GameInfo other) {
        // packageName, state and counters stay as they are; only app info is taken over.
        uid = other.uid;
        label = other.label;
        config = other.config;
        icon = other.icon;
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppLabel() {
        return label;
    }

    /**
     * @return 游戏的节点配置，可为null
     */
    public Node getConfig() {
        return config;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable loadIcon(Context context) {
        // Loads once and caches; a package the PackageManager does not know gets the default
        // activity icon.
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                icon = pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
            }
        }
        return icon;
    }

    public AccelState getAccelState() {
        return accelState;
    }

    public void setAccelState(AccelState accelState) {
        this.accelState = accelState;
    }

    public void setAccelerated(boolean accelerated) {
        this.accelerated = accelerated;
    }

    /** 是否处于“启动中” */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getFloatX() {
        return floatX;
    }

    public void setFloatX(int floatX) {
        this.floatX = floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public void setFloatY(int floatY) {
        this.floatY = floatY;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public int getUsedSeconds() {
        return usedSeconds;
    }

    public int getSavedTime() {
        return savedTime;
    }

    /**
     * @param savedSeconds 增加的节省秒数
     * @param accelSeconds 增加的加速秒数
     */
    public void addUsage(int savedSeconds, int accelSeconds) {
        savedTime += savedSeconds;
        usedSeconds += accelSeconds;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public List<DailyRecord> getRecords() {
        return records;
    }

    /**
     * 加入一条记录；同一开始时间的旧记录（续上的同一次游戏）被替换。加速与节省的时间随之累计，
     * 节省的时间按延迟降低的百分比折算。
     */
    public void updateRecord(DailyRecord record) {
        // Every record with the same timestamp is removed with its share subtracted first; for an
        // old record of 600000 ms at 30% and a new one of 900000 ms at 30%, savedTime rises by 270
        // - 180 = 90 and usedSeconds by 900 - 600 = 300.
        for (Iterator<DailyRecord> it = records.iterator(); it.hasNext(); ) {
            DailyRecord old = it.next();
            if (old.getTimestamp() == record.getTimestamp()) {
                // The negated duration is divided in long, so -600000 / 1000 gives -600 before the
                // int cast.
                addUsage(-savedSeconds(old), (int) (-old.getDuration() / 1000));
                it.remove();
            }
        }
        records.add(record);
        addUsage(savedSeconds(record), (int) (record.getDuration() / 1000));
    }

    private static int savedSeconds(DailyRecord record) {
        // Duration in ms times percent, divided by 100000, gives seconds; 600000 * 30 / 100000 =
        // 180. The product is formed in long before dividing, and the remainder is dropped.
        return (int) (record.getDuration() * record.getDelayReduction() / 100000);
    }

    /** 保存的字段名沿用协议GameInfo/AccelDetails的命名 */
    JSONObject toJson() throws JSONException {
        // Each record is a positional array: timestamp, duration, network name, reduction,
        // traffic; readJson reads the same indexes, so the order must match.
        JSONArray details = new JSONArray();
        for (DailyRecord r : records) {
            details.put(new JSONArray().put(r.getTimestamp()).put(r.getDuration())
                    .put(r.getNetworkType().name()).put(r.getDelayReduction()).put(r.getMobileTraffic()));
        }
        return new JSONObject().put("StatusWindowX", floatX).put("StatusWindowY", floatY)
                .put("AccelTimes", usedSeconds).put("AccuShortenTime", savedTime)
                .put("LaunchedTime", lastUsedTime).put("AccelDetails", details);
    }

    void readJson(JSONObject json) throws JSONException {
        // Fields are assigned as read, so a throw part-way leaves earlier fields set; records are
        // appended, not replaced.
        floatX = json.getInt("StatusWindowX");
        floatY = json.getInt("StatusWindowY");
        usedSeconds = json.getInt("AccelTimes");
        savedTime = json.getInt("AccuShortenTime");
        lastUsedTime = json.getLong("LaunchedTime");
        JSONArray details = json.getJSONArray("AccelDetails");
        for (int i = 0; i < details.length(); i++) {
            JSONArray r = details.getJSONArray(i);
            // An unknown network name makes valueOf throw IllegalArgumentException, which is not a
            // JSONException.
            records.add(new DailyRecord(r.getLong(0), r.getLong(1), NetworkType.valueOf(r.getString(2)),
                    r.getInt(3), r.getLong(4)));
        }
    }
}
