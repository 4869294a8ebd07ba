/*
 * Drives a timed arc with a main-looper Handler and a start-time sentinel. startLoading records
 * the time and schedules run after DURATION, replacing any pending run; finishLoading swaps that
 * run for an immediate post. run resets the sentinel, redraws to blank and notifies the listener.
 * onDraw computes progress from elapsed time and reposts itself only while loading.
 */
package cn.valnetia.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

/**
 * 加载圈：startLoading后一圈弧线在DURATION内画满，画满时（或finishLoading提前结束时）
 * 在下一条主线程消息里告诉CompleteListener。不在加载时什么也不画。
 */
public class LoadingRing extends View implements Runnable {

    private static final long DURATION = 2000L;

    /**
     * A main-looper Handler makes run and the listener execute on the main thread, whichever
     * thread calls startLoading or finishLoading.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CompleteListener listener;

    /** 开始加载的时间，-1表示不在加载 */
    private long startTime = -1;

    public LoadingRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.color_game_7));
    }

    public void setOnCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    public void startLoading() {
        startTime = SystemClock.uptimeMillis();
        // Dropping a pending run makes a restart begin a fresh two-second cycle with a single
        // completion.
        handler.removeCallbacks(this);
        handler.postDelayed(this, DURATION);
        invalidate();
    }

    /**
     * 提前结束；不在加载时什么也不做
     */
    public void finishLoading() {
        if (startTime >= 0) {
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    @Override
    public void run() {
        startTime = -1;
        invalidate();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        // Example: a 200 px view gets a 20 px stroke and an arc rect from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // Clamped so the arc stops at a full circle if run is late. The arc starts at the top (-90
        // degrees) and grows clockwise.
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(rect, -90f, 360f * progress, false, paint);
        // Once run resets startTime, the early return skips this, which ends the redraw loop.
        postInvalidateDelayed(30);
    }
}
