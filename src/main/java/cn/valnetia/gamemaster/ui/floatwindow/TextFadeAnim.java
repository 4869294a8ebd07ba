/*
 * Draws the text moving up by half its bounds height while fading in or out over 200 time units. A
 * fade in ends exactly where a fade out starts.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class TextFadeAnim extends TextFrame {

    final ToastView view;

    private final boolean fadeIn;

    public TextFadeAnim(ToastView view, boolean fadeIn, String s, Paint textPaint, float textWidth, float textTop) {
        super(view, s, textPaint, textWidth, textTop);
        this.view = view;
        this.fadeIn = fadeIn;
    }

    @Override
    protected long drawFrame(Canvas canvas, int canvasWidth, int canvasHeight, long timeOffset) {
        Rect r = getTextBounds(canvas, canvasWidth);

        // The ratio is capped at 1, so offsets past 200 hold the final pose.
        float timeRatio = timeOffset / 200.0f;
        if (timeRatio > 1.0f) {
            timeRatio = 1.0f;
        }
        float delta = r.height() * 0.5f * timeRatio;
        float y;
        if (fadeIn) {
            // For example, with bounds height 40 at offset 100, the ratio is 0.5 and delta is 10,
            // so a fade in draws at 30 + r.top + textTop * 0.5.
            y = r.height() - delta + r.top + textTop * 0.5f;
        } else {
            y = r.height() * 0.5f - delta + r.top + textTop * 0.5f;
        }
        int alpha = Math.round(255 * timeRatio);
        if (alpha > 255) {
            alpha = 255;
        }
        if (!fadeIn) {
            // Fading out reverses the alpha. For example, ratio 0.25 gives 64 and then 191.
            alpha = 255 - alpha;
        }
        drawText(canvas, y, alpha);
        // Returns 0 before offset 200 and -1 from then on.
        return timeOffset < 200L ? 0 : -1;
    }

}
