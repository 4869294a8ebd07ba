/*
 * Draws an animated acceleration badge by stacking bitmap layers at the same origin. Each bitmap
 * is decoded into a field and tracked in loadedBitmaps, so it can be recycled on detach and
 * decoded again on the next attach. start() stamps startTime and starts AccelerationHandler, which
 * invalidates every 50 ms. onDraw picks the layers for the elapsed time: it lights them in 300 ms
 * steps, rocks the outer layer, sweeps a textured wedge, then turns the second middle layer into
 * place. A startTime of -1 means idle, and onDraw then shows only the off layers.
 */
package cn.valnetia.gamemaster.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加速控件
 *
 */
public class AccelerationView extends View {

    /**
     * Fixed measured size, taken from outsideOffBitmap. ringWidth also gives both pivot
     * coordinates of every rotation in onDraw.
     */
    private final int ringWidth;
    private final int ringHeight;
    private Bitmap outsideOffBitmap;
    private Bitmap outsideOnBitmap;
    private Bitmap middleOffBitmap;
    private Bitmap middleOn00Bitmap;
    private Bitmap middleOn01Bitmap;
    private Bitmap insideDotOffBitmap;
    private Bitmap insideDotOnBitmap;
    private Bitmap ringOffBitmap;
    private Bitmap ringOnBitmap;

    private Paint bitmapPaint;
    private Paint shaderPaint;
    private RectF arcRect;

    /**
     * Holds every non-null bitmap decoded by loadBitmap, so onDetachedFromWindow can recycle them
     * all. An empty list tells onAttachedToWindow to decode again.
     */
    private final List loadedBitmaps = new ArrayList(16);

    private AccelerationHandler handler = new AccelerationHandler(this);

    /**
     * Elapsed-realtime millis when start() ran, or -1 when idle. It is written here, in stop() and
     * by AccelerationHandler, and read by onDraw and by the handler's timing check.
     */
    long startTime = -1;

    public AccelerationView(final Context context) {
        this(context, null);
    }

    /**
     * 控件的构造
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    public AccelerationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Bitmaps must be decoded before the size, shader and arc bounds below, because those read
        // outsideOffBitmap and middleOn01Bitmap.
        loadBitmaps(context.getResources());
        this.ringWidth = this.outsideOffBitmap.getWidth();
        this.ringHeight = this.outsideOffBitmap.getHeight();
        // The shader bitmap starts at the origin and arcRect has exactly its size, so the arc
        // paints middleOn01Bitmap in place, pixel for pixel, but only inside the swept wedge.
        Shader shader = new BitmapShader(this.middleOn01Bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shaderPaint = new Paint();
        this.shaderPaint.setShader(shader);
        this.arcRect = new RectF(0, 0, this.middleOn01Bitmap.getWidth(), this.middleOn01Bitmap.getHeight());
        this.bitmapPaint = new Paint();
    }

    private Bitmap loadBitmap(Resources resources, int id) {
        // decodeResource returns null when the resource cannot be decoded, and such results are
        // left out of loadedBitmaps.
        Bitmap result = BitmapFactory.decodeResource(resources, id);
        if (result != null) {
            this.loadedBitmaps.add(result);
        }
        return result;
    }

    /**
     * Decodes all nine layers. Called from the constructor, and again from onAttachedToWindow
     * after a detach has recycled them.
     */
    private void loadBitmaps(Resources resources) {
        this.outsideOffBitmap = loadBitmap(resources, R.drawable.not_open_the_acceleration_outside);
        this.outsideOnBitmap = loadBitmap(resources, R.drawable.open_the_acceleration_outside);
        this.middleOffBitmap = loadBitmap(resources, R.drawable.not_open_the_acceleration_middle_01);
        this.middleOn00Bitmap = loadBitmap(resources, R.drawable.open_the_acceleration_middle_00);
        this.middleOn01Bitmap = loadBitmap(resources, R.drawable.open_the_acceleration_middle_01);
        this.insideDotOffBitmap = loadBitmap(resources, R.drawable.not_open_the_acceleration_inside_point);
        this.insideDotOnBitmap = loadBitmap(resources, R.drawable.open_the_acceleration_inside_point);
        this.ringOffBitmap = loadBitmap(resources, R.drawable.not_open_ring_android);
        this.ringOnBitmap = loadBitmap(resources, R.drawable.open_ring_android_long);
    }

    private void drawStaticLayers(final Canvas canvas) {
        canvas.drawBitmap(this.outsideOffBitmap, 0, 0, this.bitmapPaint);
        canvas.drawBitmap(this.middleOffBitmap, 0, 0, this.bitmapPaint);
        canvas.drawBitmap(this.insideDotOffBitmap, 0, 0, this.bitmapPaint);
        canvas.drawBitmap(this.ringOffBitmap, 0, 0, this.bitmapPaint);
    }

    /**
     * Draws a filled wedge (useCenter is true) that starts at 270°, the top, and sweeps clockwise
     * by angle degrees, textured by the middleOn01 shader.
     */
    private void drawProgressArc(final Canvas canvas, final float angle) {
        canvas.drawArc(this.arcRect, 270, angle, true, this.shaderPaint);
    }

    /**
     * 开始
     */
    public void start() {
        // Restarting mid-animation is allowed: the timer restarts, and removing pending messages
        // first keeps only one frame loop running.
        this.startTime = SystemClock.elapsedRealtime();
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessage(0);
    }

    /**
     * 停止
     */
    public void stop() {
        // Clears pending frames and redraws once, so the idle layers show at once.
        this.startTime = -1;
        this.handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps recycled at an earlier detach are decoded again, and the arc's shader with them.
        if (loadedBitmaps.isEmpty()) {
            loadBitmaps(getResources());
            this.shaderPaint.setShader(new BitmapShader(this.middleOn01Bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending frames are dropped before the bitmaps are recycled, so no queued tick keeps
        // invalidating the view afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
        for (Object o : loadedBitmaps) {
            Bitmap bitmap = (Bitmap) o;
            bitmap.recycle();
        }
        // Emptying the list is what makes onAttachedToWindow decode again. Until then, the fields
        // still point at the recycled bitmaps.
        loadedBitmaps.clear();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.startTime < 0) {
            drawStaticLayers(canvas);
        } else {
            long timespan = SystemClock.elapsedRealtime() - this.startTime;
            // From 0 to 1200 ms, one layer lights per 300 ms step: the ring first, then the first
            // middle layer, then the outside, then the inner dot.
            if (timespan < 300) {
                canvas.drawBitmap(this.outsideOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 600) {
                canvas.drawBitmap(this.outsideOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 900) {
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOffBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 1200) {
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 1500) {
                // The save/restore pair confines the rotation to the outside layer, so the layers
                // after it are drawn unrotated.
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                // The angle climbs 0.025° per ms, from 0° at 1200 ms to 7.5° at 1500 ms. For
                // example, it is 3.75° at 1350 ms.
                canvas.rotate((timespan - 1200) * 0.025f, ringWidth * 0.5f, ringWidth * 0.5f);
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 1800) {
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                // Swings back from 7.5° at 1500 ms to 0° at 1800 ms. The next two phases repeat
                // the same rock once more.
                canvas.rotate((1800 - timespan) * 0.025f, ringWidth * 0.5f, ringWidth * 0.5f);
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 2100) {
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.rotate((timespan - 1800) * 0.025f, ringWidth * 0.5f, ringWidth * 0.5f);
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 2400) {
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.rotate((2400 - timespan) * 0.025f, ringWidth * 0.5f, ringWidth * 0.5f);
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 3600) {
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                // The sweep grows 0.3° per ms from 0 at 2400 ms, for example 180° at 3000 ms, and
                // reaches just under 360° near 3600 ms.
                drawProgressArc(canvas, (timespan - 2400) * 0.3f);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else if (timespan < 4200) {
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);

                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                // The angle runs from (3600 − 4200) × 0.15 = −90° at 3600 ms to 0° at 4200 ms, so
                // the middleOn01 layer turns a quarter clockwise into its resting place.
                canvas.rotate((timespan - 4200) * 0.15f, ringWidth * 0.5f, ringWidth * 0.5f);
                canvas.drawBitmap(this.middleOn01Bitmap, 0, 0, this.bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            } else {
                // Beyond 4200 ms, until the handler resets startTime, the still frame shows every
                // on layer at rest.
                canvas.drawBitmap(this.outsideOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn00Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.middleOn01Bitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.insideDotOnBitmap, 0, 0, this.bitmapPaint);
                canvas.drawBitmap(this.ringOnBitmap, 0, 0, this.bitmapPaint);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The measure specs are ignored; the view is always exactly the size of the outside-off
        // bitmap.
        setMeasuredDimension(this.ringWidth, this.ringHeight);
    }
}
