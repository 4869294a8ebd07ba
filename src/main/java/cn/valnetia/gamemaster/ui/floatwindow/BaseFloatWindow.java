package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.valnetia.gamemaster.AppMain;
import com.dalvolin.common.BitmapCache;
import com.dalvolin.util.FileUtils;

/**
 * Float Window base class
 * This is base class for Float Window. Provides support for
 * <ul>
 * <li>Dragging. The Float Window can be dragged.</li>
 * <li>Outside touch. A {@link WindowType#DIALOG} Float Window is notified
 * when the user touches outside of it.</li>
 * </ul>
 */
public abstract class BaseFloatWindow {

    /**
     * One cache shared by every float window in the process, since the field is static.
     */
    public static final BitmapCache bitmapCache = new BitmapCache();

    protected final WindowManager windowManager;
    final WindowManager.LayoutParams layoutParams;
    private DismissListener dismissListener;
    private View floatView;
    private final Point screenSize = new Point();
    /**
     * One instance is reused for every DIALOG show. It keeps no per-touch state, so sharing it
     * between shows is harmless.
     */
    private final View.OnTouchListener touchListener = new OutsideTouchListener(this);

    /**
     * DragTouchListener checks this on every ACTION_MOVE. Returning false freezes the position,
     * but touch start, touch end and click callbacks still fire.
     */
    protected abstract boolean isDraggable();

    /**
     * Construct Float Window object(But Don't display it)
     *
     * @param context A context
     * @see #show(WindowType, View, int, int)
     */
    public BaseFloatWindow(Context context) {
        // Taken from the application context, so this object holds no reference to the context
        // passed in.
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
    }

    /**
     * min is tested first. If max < min, because the window is larger than the screen, values
     * below min give min and all others give max. For example, clamp(50, 0, -20) is -20.
     */
    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Removes the window without notifying the DismissListener; only dismiss() notifies it.
     */
    private void removeFloatView() {
        if (this.floatView != null) {
            this.windowManager.removeView(this.floatView);
            this.floatView = null;
        }
    }

    public void setVisibility(int visibility) {
        if (this.floatView != null) {
            this.floatView.setVisibility(visibility);
        }
    }

    public void moveTo(int x, int y) {
        setPosition(x, y, false);
    }

    /**
     * Does nothing until shown. A negative width or height keeps the current size. The position is
     * clamped with the new size, and onMoved fires only if x or y changed.
     */
    public final void setBounds(int x, int y, int width, int height) {
        if (this.floatView == null) {
            return;
        }
        //自定义窗口大小
        if (width < 0) {
            width = getWidth();
        }
        if (height < 0) {
            height = getHeight();
        }
        this.windowManager.getDefaultDisplay().getSize(this.screenSize);
        // For example, a screen 1080 wide and a width of 200 keep x within 0..880.
        int newX = clamp(x, 0, this.screenSize.x - width);
        int newY = clamp(y, 0, this.screenSize.y - height);
        boolean changed = false;
        if (newX != this.layoutParams.x || newY != this.layoutParams.y) {
            changed = true;
        }
        // The window is relaid out when only the size changes, even though the position stays the
        // same.
        if (changed || width != this.layoutParams.width || height != this.layoutParams.height) {
            this.layoutParams.x = newX;
            this.layoutParams.y = newY;
            this.layoutParams.width = width;
            this.layoutParams.height = height;
            this.windowManager.updateViewLayout(this.floatView, this.layoutParams);
            if (changed) {
                onMoved(newX, newY);
            }
        }
    }

    /**
     * Set Float Window's position.
     *
     * @param newX        New position
     * @param newY        New position
     * @param doNotBounds If true, then don't check bounds
     */
    public void setPosition(int newX, int newY, boolean doNotBounds) {
        // Calls made before show() are dropped, not stored.
        if (this.floatView == null) {
            return;
        }
        // The screen size is re-read on every call, so a rotation is picked up.
        this.windowManager.getDefaultDisplay().getSize(this.screenSize);
        // With doNotBounds the window may be placed partly off screen; FLAG_LAYOUT_NO_LIMITS
        // permits that.
        if (!doNotBounds) {
            newX = clamp(newX, 0, this.screenSize.x - getWidth());
            newY = clamp(newY, 0, this.screenSize.y - getHeight());
        }
        if (newX != this.layoutParams.x || newY != this.layoutParams.y) {
            this.layoutParams.x = newX;
            this.layoutParams.y = newY;
            this.windowManager.updateViewLayout(this.floatView, this.layoutParams);
            onMoved(newX, newY);
        }
    }

    /**
     * Return the Float Window's Context.
     *
     * @return The context. If Float Window is not shown, will return {@link AppMain#getContext()}.
     */
    protected Context getContext() {
        // Before show() or after dismiss() this falls back to the application-wide context.
        return this.floatView == null ? AppMain.getContext() : this.floatView.getContext();
    }

    protected abstract void onViewAdded(View view);

    /**
     * Set DismissListener.
     *
     * @param listener Listener will be notified when Float Window is dismissed.
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Width and height 0 mean the view's own measured size.
     */
    public void show(WindowType type, View view, int x, int y) {
        showWithSize(type, view, x, y, 0, 0);
    }

    /**
     * Display Float Window with specified layout.
     *
     * @param type  窗口类型
     * @param view  The View for the Float Window.
     * @param x     Float Window's position.
     * @param y     Float Window's position.
     * @param width 为0表示跟随view的宽度
     * @param height 为0表示跟随view的高度
     */
    public void showWithSize(WindowType type, View view, int x, int y, int width, int height) {
        // Any previously shown view is removed first, so each instance owns at most one window.
        removeFloatView();
        this.floatView = view;
        // Gives the view placeholder params. The real window size comes from this.layoutParams,
        // set below.
        this.floatView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // UNSPECIFIED on both axes yields the view's natural content size, used when width or
        // height is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.layoutParams.width = width == 0 ? view.getMeasuredWidth() : width;
        this.layoutParams.height = height == 0 ? view.getMeasuredHeight() : height;
        // Any type other than TOAST and DIALOG, which means DRAGGED, gets TYPE_PRIORITY_PHONE.
        switch (type) {
            case TOAST:
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                break;
            case DIALOG:
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                break;
            default:
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                break;
        }
        // NOT_FOCUSABLE leaves key input to the window below. NOT_TOUCH_MODAL lets outside touches
        // pass through. WATCH_OUTSIDE_TOUCH still delivers ACTION_OUTSIDE to the listeners.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // With top-left gravity, x and y are offsets from the screen's top-left corner, matching
        // the 0..screen-size clamping.
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        // If the system refuses the window, floatView is reset so the getters report "not shown".
        // onViewAdded and the touch listener are then skipped.
        try {
            this.windowManager.addView(view, this.layoutParams);
        } catch (Exception e) {
            this.floatView = null;
            e.printStackTrace();
            FileUtils.logThrowable(e);
            return;
        }

        // Runs only after a successful add, and before the touch listener is attached.
        onViewAdded(this.floatView);
        // TOAST windows get no touch listener. DRAGGED gets a fresh listener per show because it
        // captures the view's measured size.
        switch (type) {
            case DIALOG:
                // 拦截Touch事件
                view.setOnTouchListener(this.touchListener);
                break;
            case DRAGGED:
                view.setOnTouchListener(new DragTouchListener(this, view));
                break;
            default:
                break;
        }
    }

    /**
     * Set Float Window's center display at (x, y)
     *
     * @param x x
     * @param y y
     */
    public void centerAt(int x, int y) {
        // >> 1 halves and rounds down, so a width of 101 gives 50. moveTo then clamps the result
        // to the screen.
        final int halfWidth = getWidth() >> 1;
        final int halfHeight = getHeight() >> 1;
        int newX = x - halfWidth;
        int newY = y - halfHeight;
        moveTo(newX, newY);
    }

    /**
     * Called when user click on the Float Window(Without dragging).
     *
     * @param x The x coordinate of the click point.
     * @param y The y coordinate of the click point.
     */
    protected void onClickAt(int x, int y) {
    }

    /**
     * Called when a touch begins or is cancelled.
     */
    protected void onTouchStart() {
    }

    /**
     * Called when the finger is lifted from the Float Window.
     */
    protected void onTouchEnd() {
    }

    /**
     * Called when the Float Window starts being dragged.
     */
    protected void onDragStart() {
    }

    /**
     * Called when dragging of the Float Window ends.
     */
    protected void onDragEnd() {
    }

    /**
     * Called when user touch outside the Float Window.
     */
    protected void onOutsideTouch() {
    }

    /**
     * Dismiss Float Window.
     */
    protected void dismiss() {
        // Does nothing, and sends no callback, when not shown. floatView is cleared before the
        // listener runs, so getView() returns null inside onDismissed.
        if (this.floatView != null) {
            this.windowManager.removeView(this.floatView);
            this.floatView = null;
            DismissListener listener = this.dismissListener;
            if (listener != null) {
                listener.onDismissed(this);
            }
        }
    }

    /**
     * 当Float Window移动时，会调用该虚函数
     *
     * @param newX 新的X坐标
     * @param newY 新的Y坐标
     */
    protected void onMoved(int newX, int newY) {
    }

    /**
     * Get Float Window's X.
     *
     * @return X
     */
    public int getX() {
        return this.layoutParams.x;
    }

    public int getCenterX() {
        // For example, x = 100 and width = 61 give 130.
        return getX() + (getWidth() >> 1);
    }

    /**
     * Get Float Window's Y.
     *
     * @return Y
     */
    public int getY() {
        return this.layoutParams.y;
    }

    public int getCenterY() {
        return getY() + (getHeight() >> 1);
    }

    /**
     * Return the width of the Float Window.
     *
     * @return Return the width of the Float Window(In pixel). If there is no
     * Float Window, return 0.
     */
    public int getWidth() {
        // Reports 0 when not shown, even though layoutParams keeps the last width.
        return this.floatView == null ? 0 : this.layoutParams.width;
    }

    /**
     * Return the height of the Float Window.
     *
     * @return Return the height of the Float Window(In pixel). If there is no
     * Float Window, return 0.
     */
    public int getHeight() {
        return this.floatView == null ? 0 : this.layoutParams.height;
    }

    /**
     * Get the content of Float Window.
     *
     * @return Return the content of Float Window. If no Float Window
     * displayed, return null.
     */
    protected View getView() {
        return this.floatView;
    }

}
