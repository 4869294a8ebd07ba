/*
 * Computes a rectangle of a given size centred on the canvas and draws a bitmap or nine-patch into
 * it. Each draw call first rewrites the single bounds rect through centerBounds and then returns
 * that same Rect, so a caller that needs the value after the next call must copy it.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

final class CenteredDrawer {

    /**
     * Reused by every call; the returned Rect is this object, so each later call overwrites what
     * an earlier caller got back.
     */
    private final Rect bounds = new Rect();

    public Rect drawBitmapAt(Canvas canvas, Bitmap bitmap, int width, int height, Paint paint) {
        centerBounds(canvas, width, height);
        canvas.drawBitmap(bitmap, null, bounds, paint);
        return bounds;
    }

    public Rect drawBitmap(Canvas canvas, Bitmap bitmap, Paint paint) {
        return drawBitmapAt(canvas, bitmap, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    public Rect drawNinePatchAt(Canvas canvas, NinePatch ninePatch, int width, int height, Paint paint) {
        centerBounds(canvas, width, height);
        ninePatch.draw(canvas, bounds, paint);
        return bounds;
    }

    public void centerBounds(Canvas canvas, int width, int height) {
        // The shift binds looser than the minus, so this is (canvas width - width) / 2 rounded
        // down; e.g. canvas 300 and width 101 give 99, and a width larger than the canvas gives a
        // negative left.
        int left = canvas.getWidth() - width >> 1;
        int top = canvas.getHeight() - height >> 1;
        bounds.set(left, top, left + width, top + height);
    }
}
