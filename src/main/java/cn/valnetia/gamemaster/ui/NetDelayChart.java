/*
 * Keeps its own copy of the delay samples and, on each change, recomputes the statistic for the
 * current window. It repaints and posts one listener notification to the main looper. The window
 * ends at now when live or empty, else at the last sample, and spans dataSeconds. onDraw scales x
 * by time within the window and y by the largest delay, at least 100. Failed samples, which have
 * negative delays, are drawn as full-height lines that break the curve.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.netdelay.NetDelayData;
import cn.valnetia.gamemaster.state.NetState;

/**
 * 延迟曲线：最近dataSeconds秒的采样，横轴时间，纵轴延迟（至少到100ms），失败的采样画一道红竖线。
 * 每次数据或区间变了就重算统计，并在下一条主线程消息里告诉OnDelayChartUpdateListener。
 */
public class NetDelayChart extends View implements Runnable {

    /**
     * Bound to the main looper, so the listener is called on the main thread whichever thread
     * called update.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NetDelayData data = new NetDelayData();
    /**
     * Window length in seconds. The default of 60 shows the last minute.
     */
    private int dataSeconds = 60;

    /** true时区间止于当前时间（实时曲线），否则止于最后一个采样 */
    private boolean live;
    private DelayStatistic statistic = new DelayStatistic();
    private OnDelayChartUpdateListener listener;

    public NetDelayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setDataSeconds(int seconds) {
        dataSeconds = seconds;
        update();
    }

    /**
     * 显示data的一份副本，之后的新采样由setState加入
     */
    public void setData(NetDelayData data, boolean live) {
        // Copies sample by sample, so later setState calls add only to this view's copy, never to
        // the caller's object.
        this.data = new NetDelayData();
        for (int i = 0; i < data.getCount(); i++) {
            this.data.add(data.getTime(i), data.getDelay(i));
        }
        this.live = live;
        update();
    }

    /**
     * 加入一个新采样
     */
    public void setState(NetState state, boolean live) {
        // Appends to the copy made by setData, or to the initial empty data if setData was never
        // called.
        data.add(state.time, state.delay);
        this.live = live;
        update();
    }

    public void setOnUpdateListener(OnDelayChartUpdateListener listener) {
        this.listener = listener;
    }

    public DelayStatistic getStatistic() {
        return statistic;
    }

    private long getEndTime() {
        int count = data.getCount();
        // No samples means the window ends now. A non-live series ends at its last stored sample,
        // so a finished recording stays in view.
        return live || count == 0 ? System.currentTimeMillis() : data.getTime(count - 1);
    }

    private boolean inRange(int index, long end) {
        long time = data.getTime(index);
        // The window is (end - span, end]. For example, 60 s with end 100000 keeps times 40001
        // through 100000. The long multiply avoids int overflow for large dataSeconds.
        return time <= end && time > end - dataSeconds * 1000L;
    }

    private void update() {
        long end = getEndTime();
        DelayStatistic s = new DelayStatistic();
        int count = 0;
        int failed = 0;
        long sum = 0;
        for (int i = 0; i < data.getCount(); i++) {
            if (inRange(i, end)) {
                // beginTime and endTime are the first and last in-range samples by index. They are
                // the earliest and latest only when samples are stored in time order.
                if (s.beginTime < 0) {
                    s.beginTime = data.getTime(i);
                }
                s.endTime = data.getTime(i);
                count++;
                // A negative delay marks a failed sample. It counts toward timeouts but is kept
                // out of the sum.
                if (data.getDelay(i) < 0) {
                    failed++;
                } else {
                    sum += data.getDelay(i);
                }
            }
        }
        // The average uses successful samples only. For example, delays 40, 60 and -1 give count 3
        // and failed 1, so the average is 50 and the timeout percent is 33.
        if (count > failed) {
            s.averageDelay = (int) (sum / (count - failed));
        }
        if (count > 0) {
            s.timeoutPercent = failed * 100 / count;
        }
        // Replaced rather than changed in place, so a statistic fetched earlier keeps its old
        // values.
        statistic = s;
        invalidate();
        // Removing before posting leaves at most one pending notification. Several updates before
        // it runs produce one callback with the latest statistic.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onChartUpdated(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        long end = getEndTime();
        float span = dataSeconds * 1000f;
        // A floor of 100 keeps small delays from filling the full height.
        int max = 100;
        for (int i = 0; i < data.getCount(); i++) {
            if (inRange(i, end)) {
                max = Math.max(max, data.getDelay(i));
            }
        }
        paint.setColor(getResources().getColor(R.color.color_game_31));
        // Baseline along the bottom edge, one pixel up so the stroke stays inside the view.
        canvas.drawLine(0, h - 1, w, h - 1, paint);
        float lastX = -1;
        float lastY = -1;
        for (int i = 0; i < data.getCount(); i++) {
            if (!inRange(i, end)) {
                continue;
            }
            // end maps to the right edge and end - span to the left. For example, width 600, span
            // 60000 and a sample 30000 ms before end give x 300.
            float x = w - (end - data.getTime(i)) * w / span;
            int delay = data.getDelay(i);
            if (delay < 0) {
                paint.setColor(getResources().getColor(R.color.color_game_16));
                canvas.drawLine(x, 0, x, h, paint);
                // Resetting lastX breaks the curve, so points on either side of a failure are not
                // joined.
                lastX = -1;
            } else {
                // The largest delay reaches 0.1h, leaving the top tenth free. For example, h 200,
                // max 100 and delay 50 give y 110.
                float y = h - delay * h * 0.9f / max;
                paint.setColor(getResources().getColor(R.color.color_game_7));
                // The dot radius equals the stroke width, which is 2dp from the constructor.
                canvas.drawCircle(x, y, paint.getStrokeWidth(), paint);
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
