/*
 * A rolling buffer of game log lines, capped at MAX_LINES and created lazily as a singleton. The
 * constructor reloads game.log through append(), so the cap also applies to what was saved. save()
 * writes every buffered line back, each one ended with a newline.
 */
package cn.valnetia.gamemaster.data;

import com.dalvolin.util.FileUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedList;

/**
 * 代理核心发来的游戏日志。只保留最近MAX_LINES行；save时写入日志目录下的game.log，下次启动时读回。
 */
public class GameLogManager {

    private static final int MAX_LINES = 500;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static GameLogManager instance;

    private final File file = FileUtils.getLogFile("game.log");

    private final LinkedList<String> lines = new LinkedList<String>();

    private GameLogManager() {
        byte[] data = FileUtils.readFile(file);
        if (data != null && data.length > 0) {
            // The trailing newline from save() leaves no empty last entry, since split drops
            // trailing empty strings; blank lines in the middle are kept.
            for (String line : new String(data, UTF8).split("\n")) {
                append(line);
            }
        }
    }

    public static synchronized GameLogManager getInstance() {
        if (instance == null) {
            instance = new GameLogManager();
        }
        return instance;
    }

    /** 追加一行，超出MAX_LINES时丢弃最早的一行 */
    public synchronized void append(String line) {
        lines.add(line);
        // Example: with 500 lines held, adding one makes 501 and the oldest is removed, so the
        // size never exceeds 500.
        if (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    public synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        // The whole file is replaced each time, so it holds at most the last 500 lines.
        FileUtils.writeFile(file, sb.toString().getBytes(UTF8));
    }
}
