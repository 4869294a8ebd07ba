/*
 * Animates the ring icon sliding up and fading over 300 time units, with the flickering fire
 * bitmap centered inside it. Fading in, the ring moves from the bottom edge to the center while
 * alpha rises from 51 to 255. Fading out, it moves from the center to the top while alpha drops
 * from 255 to 0.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class FadeIconAnim extends ToastFrame {

    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    final ToastView view;
    private final boolean fadeIn;

    private final int startAlpha;
    private final int endAlpha;

    public FadeIconAnim(ToastView view, boolean fadeIn) {
        super(view);
        this.view = view;
        this.fadeIn = fadeIn;
        startAlpha = fadeIn ? 51 : 255;
        endAlpha = fadeIn ? 255 : 0;
    }

    @Override
    protected long drawFrame(Canvas canvas, int canvasWidth, int canvasHeight, long timeOffset) {
        int startY;
        int endY;
        int ringHalfHeight = view.ring.getHeight() >> 1;
        if (fadeIn) {
            // The fade in starts with the ring's center on the bottom edge and ends with the ring
            // centered vertically.
            startY = canvasHeight - ringHalfHeight;
            endY = (canvasHeight >> 1) - ringHalfHeight;
        } else {
            startY = (canvasHeight >> 1) - ringHalfHeight;
            endY = 0;
        }
        int left = (canvasWidth - view.ring.getWidth()) >> 1;
        // Linear interpolation of the top edge. For example, canvasHeight 400, ring height 100,
        // fade in at offset 150: startY 350, endY 150, top = 350 + (-200 * 150 / 300) = 250.
        int top = startY + (int) ((endY - startY) * timeOffset / 300L);
        // Clamps the top once the offset passes 300. Both paths move upward whenever the canvas is
        // taller than the ring.
        if (top < endY) {
            top = endY;
        }
        rect.set(left, top, left + view.ring.getWidth(), top + view.ring.getHeight());
        // Offsets past 300 overshoot, hence the clamp to 0..255. For example, fade in at offset
        // 600 gives 51 + 408 = 459, clamped to 255.
        int alpha = startAlpha + (int) ((endAlpha - startAlpha) * timeOffset / 300L);
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(view.ring, null, rect, paint);

        Bitmap bitmap = view.fire.nextBitmap();
        // 把火焰画到环中
        left += rect.width() - bitmap.getWidth() >> 1;
        top += rect.height() - bitmap.getHeight() >> 1;
        rect.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());

        // The fire reuses the ring's paint, so it fades together with the ring.
        canvas.drawBitmap(bitmap, null, rect, paint);
        return timeOffset >= 300L ? -1 : 0;
    }

}
