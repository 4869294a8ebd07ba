/*
 * Shows toasts one at a time. show opens a window at once only when none is showing and none is
 * waiting, otherwise it queues the request in pending. showWindow records itself as current, sizes
 * a non-focusable, non-touchable toast window at the bottom centre of the screen and adds a
 * ToastView with the texts. onDismissed clears current and opens the oldest queued request, so it
 * has to be called once for each window shown or the queue stops.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;

import com.dalvolin.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ToastWindowManager {

    /**
     * Non-null while a toast window is showing.
     */
    private static ToastWindowManager current;
    /**
     * FIFO of waiting ToastWindowManager requests.
     */
    private static final Queue pending = new LinkedList();

    private final Context context;
    private final List texts;

    private ToastWindowManager(Context context, List texts){
        this.context = context;
        this.texts = texts;
    }

    private void showWindow(){
        assert current == null;
        current = this;

        Point screenSize = ScreenUtils.getScreenSize(this.context);

        int windowWidth;
        int windowHeight;
        // Portrait gets 3/4 of the width and 1/3 of the height (1080x1920 gives 810x640);
        // landscape gets half of each (1920x1080 gives 960x540).
        if (screenSize.x < screenSize.y) {
            windowWidth = screenSize.x * 3 / 4;
            windowHeight = screenSize.y / 3;
        } else {
            windowWidth = screenSize.x >> 1;
            windowHeight = screenSize.y >> 1;
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(windowWidth, windowHeight, WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(new ToastView(this.context, this.texts), lp);
    }

    static void onDismissed(){
        assert current != null;
        current = null;
        ToastWindowManager next = (ToastWindowManager) pending.poll();
        if(next != null){
            next.showWindow();
        }
    }

    public static void show(Context context, String ... texts){

        // The texts are copied into a list owned by this request.
        ToastWindowManager manager = new ToastWindowManager(context,new ArrayList(Arrays.asList(texts)));
        // Checking pending too keeps the order: a new request never jumps ahead of one already
        // waiting.
        if(current==null && pending.isEmpty()){
            manager.showWindow();
        }else{
            pending.offer(manager);
        }
    }
}
