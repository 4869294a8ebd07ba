/*
 * Maps package names to their delay sample lists. A list is created on the first sample for a
 * package, and each sample is stamped with the current time.
 */
package cn.valnetia.gamemaster.netdelay;

import java.util.HashMap;

/**
 * 各游戏的延迟采样，按包名
 */
public class NetDelayDataManager {

    private static final NetDelayDataManager instance = new NetDelayDataManager();

    private final HashMap<String, NetDelayData> dataMap = new HashMap<String, NetDelayData>();

    public static NetDelayDataManager getInstance() {
        return instance;
    }

    /**
     * @return 游戏的延迟采样，还没有时返回null
     */
    public NetDelayData getData(String packageName) {
        return dataMap.get(packageName);
    }

    public void addSample(String packageName, int delay) {
        NetDelayData data = dataMap.get(packageName);
        // The first sample for a package creates and registers its list, so later getData calls
        // return it.
        if (data == null) {
            data = new NetDelayData();
            dataMap.put(packageName, data);
        }
        data.add(System.currentTimeMillis(), delay);
    }
}
