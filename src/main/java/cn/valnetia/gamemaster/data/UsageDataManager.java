/*
 * Keeps the first-use time in a 16-byte usage.dat file holding two big-endian longs: the first-use
 * time, then the time of the latest save. The first-use time is read once when the singleton is
 * created, and every save() writes it back unchanged.
 */
package cn.valnetia.gamemaster.data;

import com.dalvolin.util.FileUtils;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 使用数据：首次使用和最近一次保存的时间（ms），依次保存在数据目录下的usage.dat中
 */
public class UsageDataManager {

    private static UsageDataManager instance;

    private final File file = FileUtils.getDataFile("usage.dat");

    private final long firstUseTime;

    private UsageDataManager() {
        byte[] data = FileUtils.readFile(file);
        // A missing file, or one that is not exactly 16 bytes, counts as first use, and the
        // current time becomes the first-use time. The second long is never read here.
        firstUseTime = (data != null && data.length == 16) ? ByteBuffer.wrap(data).getLong() : System.currentTimeMillis();
    }

    public static synchronized UsageDataManager getInstance() {
        if (instance == null) {
            instance = new UsageDataManager();
        }
        return instance;
    }

    public synchronized void save() {
        FileUtils.writeFile(file, ByteBuffer.allocate(16).putLong(firstUseTime).putLong(System.currentTimeMillis()).array());
    }
}
