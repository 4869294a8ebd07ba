/*
 * Samples the network state once per second for a minute and appends one line per sample to the
 * netdebug log file. start() opens the file in append mode, records the start time and posts the
 * first tick on the main looper. Each tick writes the connection type and the last game delay,
 * then reports the elapsed time to the listener. It reposts itself until DURATION has passed, then
 * closes the file and calls onComplete.
 */
package cn.valnetia.gamemaster.debugger.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.valnetia.gamemaster.game.AccelManager;

import com.dalvolin.net.NetManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * 网络异常分析：DURATION内每秒把网络类型和游戏延迟记一行到NetDebugLogs，然后通知结束
 */
public enum NetAnomalyAnalyzer {
    INSTANCE;

    private static final long DURATION = 60 * 1000;

    private static final long INTERVAL = 1000;

    /**
     * Set by start() and cleared only after the final tick, so isRunning() is true for the whole
     * sampling period.
     */
    private boolean running;

    private Handler handler;

    private PrintWriter out;

    private NetDebugListener listener;

    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            record();
        }
    };

    public static boolean isRunning() {
        return INSTANCE.running;
    }

    /**
     * @throws FileNotFoundException 日志文件打不开
     */
    public void start(NetDebugListener listener) throws FileNotFoundException {
        // The file is opened before any state changes, so a FileNotFoundException leaves running
        // false and no tick posted.
        out = new PrintWriter(new FileOutputStream(NetDebugLogs.getFile(), true));
        this.listener = listener;
        startTime = SystemClock.elapsedRealtime();
        running = true;
        handler = new Handler(Looper.getMainLooper());
        // The first sample is taken on the next main-loop pass, at an elapsed time near 0.
        handler.post(tick);
    }

    private void record() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        NetManager net = NetManager.getInstance();
        // Checked in order: Wi-Fi, then mobile, then any other connection, then none.
        String type = net.isWifi() ? "wifi" : net.isMobile() ? "mobile" : net.isConnected() ? "other" : "none";
        // 延迟：-1为测速失败，-2为等待测速
        out.println(String.format(Locale.US, "%tF %<tT net=%s delay=%d", System.currentTimeMillis(), type,
                AccelManager.getInstance().getLastDelay()));
        listener.onProgress(elapsed);
        // Each tick writes its line before this check. With 1000 ms steps, the tick at or after
        // 60000 ms ends the run, giving about 61 lines.
        if (elapsed < DURATION) {
            handler.postDelayed(tick, INTERVAL);
            return;
        }
        out.close();
        running = false;
        listener.onComplete();
    }
}
