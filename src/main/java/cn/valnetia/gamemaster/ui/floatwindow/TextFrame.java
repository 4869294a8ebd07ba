/*
 * Base for toast frames that show one line of text, holding the text, its paint, its measured
 * width and its baseline offset. getTextBounds draws the bar background at a given width centred
 * on the canvas and returns its rect. drawText draws the text centred inside the canvas minus an 8
 * dp horizontal and 4 dp vertical inset, clipped to that area, at the alpha the subclass chooses.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

abstract class TextFrame extends ToastFrame {

    private final String text;
    private final Paint textPaint;
    private final float textWidth;
    /**
     * Distance from the top of the line to the baseline, i.e. minus the font ascent.
     */
    protected final float textTop;
    private final Paint clipPaint = new Paint();
    private final Rect clipRect = new Rect();

    protected TextFrame(ToastView owner, String text, Paint textPaint, float textWidth, float textTop) {
        super(owner);
        this.text = text;
        this.textPaint = textPaint;
        this.textWidth = textWidth;
        this.textTop = textTop;
    }

    protected Rect getTextBounds(Canvas canvas, int width) {
        // Returns the drawer's shared Rect, which the next draw overwrites; the height is always
        // rectangle3's height.
        return owner.ninePatch == null ? owner.drawer.drawBitmapAt(canvas, owner.rectangle3, width, owner.rectangle3.getHeight(), this.clipPaint) : owner.drawer.drawNinePatchAt(canvas, owner.ninePatch, width, owner.rectangle3.getHeight(), this.clipPaint);
    }

    protected void drawText(Canvas canvas, float top, int alpha) {
        this.clipRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // unitPx is one dp in pixels, so this insets 8 dp on each side horizontally and 4 dp
        // vertically; e.g. unitPx 3 gives 24 and 12 px.
        this.clipRect.inset(owner.unitPx << 3, owner.unitPx << 2);
        // e.g. a clip width of 300 and text width 200 give 50 past the clip's left edge; text
        // wider than the area starts at the left edge and the clip cuts off its right end.
        float offset = (this.clipRect.width() - this.textWidth) * 0.5F;
        if (offset < 0.0F) {
            offset = this.clipRect.left;
        } else {
            offset += this.clipRect.left;
        }

        // The paint is shared by every text frame of the view, so each one sets its alpha right
        // before drawing.
        this.textPaint.setAlpha(alpha);
        // REPLACE drops any earlier clip, and restore() brings that clip back.
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        canvas.clipRect(this.clipRect, Region.Op.REPLACE);
        canvas.drawText(this.text, offset, top, this.textPaint);
        canvas.restore();
    }
}
