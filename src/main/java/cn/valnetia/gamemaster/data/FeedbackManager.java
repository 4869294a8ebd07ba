/*
 * Keeps feedback records in memory in insertion order and mirrors them into feedback.dat by
 * Java-serializing the whole list. The enum constructor loads the file once, when INSTANCE is
 * first used. Every add() or markRead() rewrites the file in full. Public methods are synchronized
 * on the instance. getRecords() hands out a copy of the list, but the records in it are the same
 * objects.
 */
package cn.valnetia.gamemaster.data;

import cn.valnetia.gamemaster.model.FeedbackRecord;

import com.dalvolin.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈记录，按时间先后，保存在数据目录下的feedback.dat
 */
public enum FeedbackManager {
    INSTANCE;

    private final File file = FileUtils.getDataFile("feedback.dat");

    private final ArrayList<FeedbackRecord> records = new ArrayList<FeedbackRecord>();

    @SuppressWarnings("unchecked")
    FeedbackManager() {
        // A missing file leaves the list empty. So does a file that fails to deserialize: the
        // failure is logged, and the next save overwrites the file.
        byte[] data = FileUtils.readFile(file);
        if (data != null) {
            try {
                records.addAll((List<FeedbackRecord>) new ObjectInputStream(new ByteArrayInputStream(data)).readObject());
            } catch (Exception e) {
                FileUtils.logThrowable(e);
            }
        }
    }

    /**
     * Every caller already holds the lock. Serializing into memory first means an I/O error is
     * logged and the in-memory list stays as it was.
     */
    private void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(records);
            out.close();
            FileUtils.writeFile(file, bytes.toByteArray());
        } catch (IOException e) {
            FileUtils.logThrowable(e);
        }
    }

    public synchronized boolean isEmpty() {
        return records.isEmpty();
    }

    public synchronized List<FeedbackRecord> getRecords() {
        return new ArrayList<FeedbackRecord>(records);
    }

    public synchronized void add(FeedbackRecord record) {
        records.add(record);
        save();
    }

    /** 全部记录标为已读 */
    public synchronized void markRead() {
        for (FeedbackRecord record : records) {
            // The flag is changed on the shared record objects, so copies already returned by
            // getRecords() see it too.
            record.read = true;
        }
        save();
    }
}
