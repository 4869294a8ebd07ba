/*
 * A 250 ms toast frame that widens the centred bar from rectangle2's width to the canvas width, or
 * narrows it back, drawn with the nine-patch when there is one and with rectangle3 otherwise. Over
 * the bar it draws the next fire bitmap with a changing alpha. It asks for an immediate redraw
 * until 250 ms have passed, then returns -1 to end.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class SlideFrame extends ToastFrame {

    private final Rect dst = new Rect();
    private final Paint paint = new Paint();
    private final boolean slideIn;

    public SlideFrame(ToastView owner, boolean slideIn) {
        super(owner);
        this.slideIn = slideIn;
    }

    protected long drawFrame(Canvas canvas, int width, int height, long elapsed) {
        final int duration = 250;
        Bitmap bmp = this.owner.rectangle2;
        // The growth grows linearly with time; e.g. width 400, bitmap 100 and elapsed 125 ms give
        // 150.
        int w = (int) (elapsed * (width - bmp.getWidth()) / duration);
        if (this.slideIn) {
            // Sliding in starts at the bitmap's width and is capped at the full width (100 + 150 =
            // 250 in the example); sliding out shrinks from full width and reaches the bitmap's
            // width at 250 ms.
            w = Math.min(w + bmp.getWidth(), width);
        } else {
            w = Math.max(0, width - w);
        }
        int leftX = width - w >> 1;
        int topY = height - bmp.getHeight() >> 1;
        this.dst.set(leftX, topY, leftX + w, topY + bmp.getHeight());
        this.paint.setAlpha(255);
        if (owner.ninePatch == null) {
            canvas.drawBitmap(owner.rectangle3, null, dst, this.paint);
        } else {
            owner.ninePatch.draw(canvas, dst, this.paint);
        }

        // e.g. 125 ms gives 127; the value is capped at 255 once the time is past the duration.
        int slideProcess = (int) (255 * elapsed / duration);
        int iconAlpha = slideProcess > 255 ? 255 : slideProcess;
        if (this.slideIn) {
            // While sliding in the icon fades out, and while sliding out it fades back in.
            iconAlpha = 255 - iconAlpha;
        }
        this.paint.setAlpha(iconAlpha);
        owner.drawer.drawBitmap(canvas, owner.fire.nextBitmap(), this.paint);

        // 0 asks for the next redraw at once; -1 tells ToastFrame.draw that this step is done.
        return elapsed < (long) duration ? 0 : -1;
    }
}
