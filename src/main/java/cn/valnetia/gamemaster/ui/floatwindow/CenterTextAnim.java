/*
 * Draws its text fully opaque, vertically centered in the space between textTop and the bottom of
 * the canvas.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Canvas;
import android.graphics.Paint;

class CenterTextAnim extends TextFrame {

    final ToastView view;

    public CenterTextAnim(ToastView view, String s, Paint textPaint, float textWidth, float textTop) {
        super(view, s, textPaint, textWidth, textTop);
        this.view = view;
    }

    @Override
    protected long drawFrame(Canvas canvas, int canvasWidth, int canvasHeight, long timeOffset) {
        getTextBounds(canvas, canvasWidth);

        // For example, textTop 20 and canvasHeight 100 give y = 20 + 80 * 0.5 = 60.
        float y = textTop + (canvasHeight - textTop) * 0.5f;
        drawText(canvas, y, 255);
        // Returns the time left until offset 1300. The value turns negative after that.
        return 1300L - timeOffset;
    }

}
