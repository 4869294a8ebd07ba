/*
 * Last frame of the card: draws the card at fixed bounds and, once HOLD_MILLIS have passed since
 * start, asks the view to finish. setFrame calls start before the first draw, so timing begins
 * when the frame is installed.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * 最后一段：收起的卡片停留片刻，然后关闭窗口
 */
class StaticFrame extends AnimFrame {

    private static final long HOLD_MILLIS = 1000L;

    private final NinePatch patch;
    private final Bitmap icon;
    private final Rect bounds;
    private long startTime;

    StaticFrame(ResultCardView view, NinePatch patch, Bitmap icon, Rect bounds) {
        super(view);
        this.patch = patch;
        this.icon = icon;
        this.bounds = bounds;
    }

    @Override
    void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    void draw(Canvas canvas) {
        view.drawCard(canvas, patch, icon, bounds);
        // The check runs on every draw, and the view keeps redrawing until finish clears the
        // frame.
        if (SystemClock.elapsedRealtime() - startTime >= HOLD_MILLIS) {
            view.finish();
        }
    }
}
