/*
 * A view that plays a toast as a queue of ToastFrame steps: icon fade, blink and bar slide-in,
 * then for each text a fade-in, a centred hold and a fade-out, then slide, blink and icon fade
 * again with their flags flipped. onDraw draws the head frame; the frame schedules the next redraw
 * through message 2 on ToastViewHandler and is removed once it reports it is done. When the queue
 * is empty the view sends message 1 and drops the queue. The bitmaps, nine-patch, text paint and
 * CenteredDrawer are shared by every frame.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import com.dalvolin.utils.ScreenUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

final class ToastView extends View {

    private final ToastViewHandler handler;

    /**
     * Holds ToastFrame objects; set to null once all frames have played, so later onDraw calls do
     * nothing.
     */
    private Queue frames;

    /**
     * One dp in pixels, the unit for the text insets.
     */
    final int unitPx;
    /**
     * Frames check this for null and draw rectangle3 as a stretched bitmap instead.
     */
    final NinePatch ninePatch;
    final Bitmap rectangle1;
    final Bitmap rectangle2;
    final Bitmap rectangle3;
    final Bitmap ring;
    final BlinkBitmapSource fire;
    final CenteredDrawer drawer = new CenteredDrawer();
    private final Paint textPaint;

    public ToastView(Context context, List toastTexts) {
        super(context);

        Resources r = context.getResources();

        this.unitPx = ScreenUtils.dpToPx(context, 1f);
        this.ring = BitmapFactory.decodeResource(r, R.drawable.toast_frame_ring);
        this.fire = new BlinkBitmapSource(BitmapFactory.decodeResource(r, R.drawable.suspension_robot_hard_fire_l), BitmapFactory.decodeResource(r, R.drawable.suspension_robot_hard_fire_s));
        this.rectangle1 = BitmapFactory.decodeResource(r, R.drawable.toast_frame_rectangle_1);
        this.rectangle2 = BitmapFactory.decodeResource(r, R.drawable.toast_frame_rectangle_2);
        this.rectangle3 = BitmapFactory.decodeResource(r, R.drawable.toast_frame_rectangle_3);
        this.ninePatch = DeviceUtil.createNinePatch(this.rectangle3);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fully opaque colour; the text frames change only its alpha.
        this.textPaint.setColor(0xff31f2e4);
        this.textPaint.setTextSize(ScreenUtils.spToPx(context, 14f));

        this.frames = new LinkedList();

        this.frames.offer(new FadeIconAnim(this, true));

        this.frames.offer(new BlinkAnim(this, false));

        this.frames.offer(new SlideFrame(this, true));

        // Each text adds three frames; an empty list leaves only the six opening and closing
        // frames.
        for (Object toastText : toastTexts) {
            String text = (String) toastText;
        float textWidth = this.textPaint.measureText(text);
        // Minus the ascent, which is negative, is the distance from the top of the line to the
        // baseline.
        float textTop = -this.textPaint.getFontMetrics().ascent;
        this.frames.offer(new TextFadeAnim(this, true, text, this.textPaint, textWidth, textTop));
        this.frames.offer(new CenterTextAnim(this, text, this.textPaint, textWidth, textTop));
        this.frames.offer(new TextFadeAnim(this, false, text, this.textPaint, textWidth, textTop));
        }

        this.frames.offer(new SlideFrame(this, false));

        this.frames.offer(new BlinkAnim(this, true));

        this.frames.offer(new FadeIconAnim(this, false));

        this.handler = new ToastViewHandler(this);
    }

    final void scheduleNext(long delay) {
        // Removing first keeps at most one redraw pending.
        this.handler.removeMessages(2);
        this.handler.sendEmptyMessageDelayed(2, delay);
    }

    protected void onDraw(Canvas canvas) {
        if (frames != null) {
            ToastFrame currentFrame = (ToastFrame) this.frames.peek();
            if (currentFrame == null) {
                // Clears any pending redraw before message 1 is sent, and because frames becomes
                // null it is sent only once.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.sendEmptyMessage(1);
                this.frames = null;
            } else if (!currentFrame.draw(canvas)) {
                // The next frame runs on the redraw that draw just scheduled.
                this.frames.poll();
            }
        }
    }
}
