/*
 * Keeps result toasts to one on screen at a time. show either displays a toast at once or queues
 * it in FIFO order. showNow marks the toast as current, builds a ToastWindow holding a
 * ResultCardView fed by its ToastSource, and attaches a ToastDismissListener that shows the next
 * queued toast. current and pending are static and shared by all callers.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ToastQueue {

    static ToastQueue current;

    static final Queue pending = new LinkedList();

    private ToastSource callback;

    ToastWindow window;

    /**
     * Width is two thirds of the shorter screen side and height is the height of the circle
     * bitmap. The rectangle is centered horizontally with its top at two thirds of the screen
     * height. For example, 1080x1920 and a 200-pixel bitmap give left 180, top 1280, right 900,
     * bottom 1480.
     */
    private static ToastLayout computeToastRect(Context context) {
        int size;
        Point windowSize = ScreenUtils.getScreenSize(context);
        int width = (Math.min(windowSize.x, windowSize.y) << 1) / 3;
        int resId = R.drawable.suspension_circle_good;
        size = FloatWindowStatus.bitmapCache.getBitmap(context, resId).getHeight();
        // The minus binds tighter than the shift, so this is half of (screen width minus toast
        // width).
        int left = windowSize.x - width >> 1;
        int top = (windowSize.y << 1) / 3;
        Rect rect = new Rect(left, top, width + left, size + top);
        return new ToastLayout(rect, false);
    }

    public static void show(Context context, ToastSource callback) {
        ToastQueue queue = new ToastQueue(callback);
        // Also queues when pending is not empty, so a new toast never overtakes one already
        // waiting.
        if (current == null && pending.isEmpty()) {
            queue.showNow(context);
        } else {
            pending.offer(queue);
        }
    }

    public static void showList(Context context, List texts) {
        show(context, new ListToastSource(context, texts));
    }

    public static void showTexts(Context context, String... texts) {
        showList(context, new ArrayList(Arrays.asList(texts)));
    }

    final void showNow(Context context) {
        // Marks this toast as active, so show calls made while it is up are queued behind it.
        current = this;
        window = new ToastWindow(context);
        ToastLayout layout = computeToastRect(context);
        ResultCardView resultView = new ResultCardView(context, window, layout.rect, layout.fullScreen, callback);
        window.show(WindowType.TOAST, resultView, layout.rect.left, layout.rect.top);
        // The dismiss listener clears current and starts the next pending toast.
        window.setDismissListener(new ToastDismissListener(this));
    }

    private ToastQueue(ToastSource callback) {
        this.callback = callback;
    }
}
