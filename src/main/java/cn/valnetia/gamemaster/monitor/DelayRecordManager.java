/*
 * Keeps a bounded list of session record lines in memory, loaded once from a data file when the
 * singleton is first requested and written back whole on save. DelayReporter adds lines, add and
 * save share the instance lock, and nothing reaches disk until save is called.
 */
package cn.valnetia.gamemaster.monitor;

import com.dalvolin.util.FileUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 延迟监测的记录，一次一行："游戏uid,开始时间ms,平均延迟ms(-1为没有测速成功),采样数"。
 * 只留最近MAX_RECORDS条；save时写入数据目录下的delay.dat，启动时读回。
 */
public class DelayRecordManager {

    private static final int MAX_RECORDS = 200;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static DelayRecordManager instance;

    private final File file = FileUtils.getDataFile("delay.dat");

    private final List<String> records = new ArrayList<String>();

    private DelayRecordManager() {
        // A null or empty read leaves the list empty; otherwise each newline-separated line
        // becomes one record.
        byte[] data = FileUtils.readFile(file);
        if (data != null && data.length > 0) {
            records.addAll(Arrays.asList(new String(data, UTF8).split("\n")));
        }
    }

    public static synchronized DelayRecordManager getInstance() {
        if (instance == null) {
            instance = new DelayRecordManager();
        }
        return instance;
    }

    synchronized void add(String record) {
        records.add(record);
        // The oldest entry goes first, so on reaching 201 entries the first is removed and the
        // count stays at 200.
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }

    public synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (String record : records) {
            sb.append(record).append('\n');
        }
        // Every record, the last included, is followed by a newline; split drops the trailing
        // empty piece when the file is read back.
        FileUtils.writeFile(file, sb.toString().getBytes(UTF8));
    }
}
