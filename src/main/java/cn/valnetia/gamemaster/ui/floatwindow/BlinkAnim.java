/*
 * Draws one step of a toast transition. It picks one of three bitmaps by time offset, in an order
 * set by direction, and draws the flickering fire bitmap over it on every frame.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

class BlinkAnim extends ToastFrame {

    final ToastView view;
    private final Paint paint = new Paint();
    private final Bitmap[] bitmaps = new Bitmap[3];

    public BlinkAnim(ToastView view, boolean fadeIn) {
        super(view);
        this.view = view;
        // With fadeIn the order is rectangle2, rectangle1, ring. Otherwise it is ring, rectangle1,
        // rectangle2. The middle bitmap is the same in both.
        if (fadeIn) {
            this.bitmaps[0] = view.rectangle2;
            this.bitmaps[2] = view.ring;
        } else {
            this.bitmaps[0] = view.ring;
            this.bitmaps[2] = view.rectangle2;
        }
        this.bitmaps[1] = view.rectangle1;
    }

    @Override
    protected long drawFrame(Canvas canvas, int canvasWidth, int canvasHeight, long timeOffset) {
        int index;
        // Offsets up to 10 pick index 0, 11 to 20 pick index 1, and above 20 pick index 2. For
        // example, offset 15 draws the middle bitmap.
        if (timeOffset <= 10L) {
            index = 0;
        } else {
            index = timeOffset <= 20L ? 1 : 2;
        }
        view.drawer.drawBitmap(canvas, bitmaps[index], paint);
        view.drawer.drawBitmap(canvas, view.fire.nextBitmap(), paint);
        // Returns -1 from offset 30 on and 0 before that.
        return timeOffset >= 30L ? -1 : 0;
    }

}
