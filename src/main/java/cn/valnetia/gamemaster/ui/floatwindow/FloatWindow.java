/*
 * Runs the single draggable floating window that shows game delay; static helpers act on the one
 * live instance. show inflates the skin's layout. onViewAdded binds the child views, picks a start
 * position and sizes the window. It then selects the first WindowState by priority and registers a
 * WindowStatusListener that forwards network and delay events to the current state. A
 * FloatWindowHandler drives the timed dim, the snap to a screen edge, the 3-second state tick and
 * the opening of the details view. dismiss stops the handler, unregisters the listener, saves the
 * position and closes the detail views.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.floating.skin.AdaptiveSkin;
import cn.valnetia.gamemaster.ui.floating.skin.RingSkin;
import cn.valnetia.gamemaster.ui.floating.skin.Skin;
import com.dalvolin.net.NetManager;
import com.dalvolin.utils.ScreenUtils;

import java.util.Stack;

public class FloatWindow extends BaseFloatWindow {

    static FloatWindow instance;    // 单实例
    /**
     * Looked up by package name and may be null; dockToEdge and saveLastPosition check for that.
     */
    final GameInfo gameInfo;
    /**
     * When true, the window uses AdaptiveSkin and the large text sizes; otherwise it uses RingSkin
     * and the compact sizes, and ring changes are also pushed to FloatBox.
     */
    final boolean useHunterLayout;
    final Skin style;
    /**
     * 外环图标，显示延迟等级
     */
    ImageView outRing;
    /**
     * ViewFlipper控件，用来切换动画效果
     */
    ViewFlipper flipper;
    /**
     * ViewFlipper控件，用来切换动画效果
     */
    ViewFlipper accelFlipper;
    TextView delayValue;     // 显示延迟的文本值
    TextView delayUnit;        // 延迟的值的单位
    View delayCenter;    // 显示延迟的值和单位
    TextView accelValue;     // 显示延迟的文本值
    TextView accelUnit;        // 延迟的值的单位
    View accelCenter;    // 显示延迟的值和单位
    ImageView rotateRing;
    ImageView rocket;
    /**
     * Raw stack of Point, created only by pushPosition. popPosition and saveLastPosition pop it,
     * and ExitAnimationListener peeks at it.
     */
    Stack pointStack;
    /**
     * Current state; replace it only through setState so the new state is refreshed.
     */
    WindowState state;
    /**
     * Delay level last read by refreshRing; clamp and DelayDisplayState draw the ring icon from
     * it.
     */
    DelayLevel ringColor;
    /**
     * Set to null by dismiss, after which scheduleAutoHide does nothing.
     */
    private FloatWindowHandler handler;
    /**
     * 浮窗的可见性计数
     */
    private int offsetCount = 0;
    private int networkType;
    private WindowStatusListener statusListener;

    /**
     * 展示FlowWindow
     */
    public static FloatWindow show(Context context, String pkgName, int x, int y) {
        return show(context, pkgName, x, y, false);
    }

    /**
     * 展示FlowWindow
     */
    public static FloatWindow show(Context context, String pkgName, int x, int y, boolean fromNotify) {
        ensureInitialized();
        // An existing window is returned as is: x, y and fromNotify are ignored and the window is
        // not moved.
        if (instance == null) {
            instance = new FloatWindow(context, pkgName, fromNotify);
            View view = LayoutInflater.from(context).inflate(instance.style.getLayoutRes(), null);
            instance.show(WindowType.DRAGGED, view, x, y);
        }
        return instance;
    }

    /**
     * 移除FlowWindow浮窗
     */
    public static Point removeFloatView() {
        ensureInitialized();
        Point result = null;
        // instance is cleared before dismiss, so getInstance and the static helpers already see no
        // window while it is torn down. The returned point is the position after dismiss, or null
        // if there was no window.
        final FloatWindow oldWindow = instance;
        instance = null;
        if (oldWindow != null) {
            oldWindow.dismiss();
            result = new Point(oldWindow.getX(), oldWindow.getY());
        }
        return result;
    }

    /**
     * 清除旋转动画并启动火箭动画
     */
    public static void startRotation() {
        if (instance != null) {
            instance.startRocketAnimation();
        }
    }

    public static FloatWindow getInstance() {
        return instance;
    }

    /**
     * 调整浮窗的可见性
     * 先关闭详情浮窗；
     * 传入{@code visibility}参数是{@link View#INVISIBLE}或{@link View#GONE}，{@code offsetCount}--；
     * 传入其他值，{@code offsetCount}++;
     * 1. 当{@code offsetCount}的值不小于0的时候，显示
     * 2. 当{@code offsetCount}的值小于0的时候，隐藏
     *
     * @param visibility {@link #setVisibility(int)}
     */
    public static void adjustVisibility(int visibility) {
        // The details view is closed on every call, even when no float window exists.
        if (FloatWindowView.isShowing()) {
            FloatWindowView.removeFloatView();
        }

        if (instance != null) {
            instance.setVisibility(visibility);
        }
    }

    /**
     * 设置FateWindow自动隐藏任务
     *
     * @param postHideMsg true 放送隐藏的消息;  false 移除隐藏任务
     */
    public static void setAutoHide(boolean postHideMsg) {
        if (instance != null) {
            instance.scheduleAutoHide(postHideMsg);
        }
    }

    /**
     * 设置当前状态是否自动翻页
     */
    public static void setStateShown(boolean isFlip) {
        if (instance != null) {
            instance.applyState(isFlip);
        }
    }

    private FloatWindow(Context context, String pkgName, boolean fromNotify) {
        super(context);
        // gameInfo decides useHunterLayout, which in turn decides the skin, so these three
        // assignments keep this order.
        this.gameInfo = AccelManager.getInstance().getGameInfo(pkgName);

        this.useHunterLayout = FloatWindowStatus.useHunterLayout(this.gameInfo);
        this.style = createStyle(useHunterLayout);
        // Creating the handler also schedules the first 3-second tick.
        this.handler = new FloatWindowHandler(this);
    }

    private static void ensureInitialized() {
    }

    private void reportCallActivate() {
        // Reported only when the float window is enabled. The value is "2" in VPN mode and "1"
        // otherwise.
        SettingsManager settingsManager = SettingsManager.getInstance();
        if (settingsManager.isFloatWindowEnabled()) {
            String value = settingsManager.isRootMode() ? "1" : "2";
            StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.FLOATING_WINDOW_CALL_ACTIVATE, value);
        }
    }

    /**
     * 切换到样式1并贴靠屏幕边缘
     */
    final void repositionAfterLayout() {
        // Mode 1 shrinks the window to 30 dp, and moveTo then snaps it to the nearer edge. For
        // example, on a 1080 px wide screen a center x of 700 is at least 540, so x becomes 1080
        // minus the window width.
        clamp(getX(), getY(), 1);
        moveTo(this.horizontalOffset(getCenterX()), getY());
    }

    /**
     * 旋转浮窗动画
     */
    private void startRocketAnimation() {
        rotateRing.clearAnimation();
        ((AnimationDrawable) rocket.getDrawable()).start();
    }

    /**
     * 根据网络类型刷新浮窗的环形校准
     */
    final void refreshRing() {
        networkType = NetManager.getInstance().getNetworkType(getContext());
        ringColor = FloatWindowStatus.currentDelayLevel();
        outRing.setImageResource(style.getSignalStateIcon(ringColor));

        // FloatBox follows the ring level only with the ring skin.
        if (!this.useHunterLayout) {
            FloatBox.show(ringColor);
        }
    }

    void onTypeChanged(int newType) {
        // refreshRing stores the new type, so repeating the same type afterwards does nothing. The
        // box opens only for a type above 0.
        if (this.networkType != newType) {
            refreshRing();
            // 网络换了：圆环旁展开时延框，显示新的网络类型和信号
            if (!this.useHunterLayout && newType > 0) {
                FloatBox.show(this, newType);
            }
        }
    }

    private void applyState(boolean val) {
        state.setFlipping(val);
    }

    private Skin createStyle(boolean useHunterLayout) {
        return useHunterLayout ? new AdaptiveSkin() : new RingSkin();
    }

    /**
     * 保存最后一次的位置信息
     */
    private void saveLastPosition() {
        int x, y;
        // With the details view open, the position on top of pointStack is popped and stored
        // instead of the current one.
        if (FloatWindowView.isShowing()) {
            Point point = (Point) pointStack.pop();
            x = point.x;
            y = point.y;
        } else {
            x = getX();
            y = getY();
        }
        // remember last position
        if (gameInfo != null) {
            gameInfo.setFloatX(x);
            gameInfo.setFloatY(y);
        }
    }

    /**
     * 按默认皮肤调整文字大小和中心区域高度
     */
    private void applyCompactLayout(final int layout) {
        // Mode 0 gives 14 and 10 sp text with a 25 dp center; any other mode gives 10 and 8 sp
        // with a 20 dp center.
        layoutRings(14, 10, 10, 8, 25, 20, layout);
    }

    /**
     * 按自适应皮肤调整文字大小和中心区域高度
     */
    private void applyLargeLayout(int value) {
        // Mode 0 gives 12 and 9 sp with a 22 dp center; any other mode gives 8 and 6 sp with a 16
        // dp center.
        layoutRings(12, 9, 8, 6, 22, 16, value);
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: starting at 0, two hides and one show leave offsetCount at -1, so the window
        // stays GONE until one more show.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            offsetCount--;
        } else {
            offsetCount++;
        }
        super.setVisibility(offsetCount >= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化 FloatWindow的大小和位置
     */
    public void clamp(int x, int y, int floatStyleMode) {
        // Needs the views bound by onViewAdded, and draws the ring from ringColor as last set by
        // refreshRing.
        style.refresh();
        //刷新底图
        outRing.setImageResource(style.getSignalStateIcon(this.ringColor));
        rotateRing.setImageResource(style.getLoadingIcon());
        rocket.setImageResource(style.getRingWaitIcon());

        if (this.useHunterLayout) {
            applyLargeLayout(floatStyleMode);
        } else {
            applyCompactLayout(floatStyleMode);
        }

        // The bounds are square: 38 dp in mode 0 and 30 dp in any other mode.
        setBounds(x, y,
                ScreenUtils.dpToPx(getContext(),
                        floatStyleMode == 0 ? 38 : 30),
                ScreenUtils.dpToPx(getContext(),
                        floatStyleMode == 0 ? 38 : 30));
    }

    void setState(WindowState state) {
        // The new state is refreshed at once, so callers that stop flipping or animations do so
        // before calling here.
        this.state = state;
        this.state.refresh();
    }

    private void layoutRings(int delayTextSize, int unitTextSize, int outTextSize,
                             int outUnitTextSize, float maxDelayHeight, float minDelayHeight,
                             int type) {
        int height;
        // Type 0 uses the first pair of sizes and the taller center; both center views always get
        // the same height.
        if (type == 0) {
            setTextSizes(delayTextSize, unitTextSize);
            height = ScreenUtils.dpToPx(getContext(), maxDelayHeight);
        } else {
            setTextSizes(outTextSize, outUnitTextSize);
            height = ScreenUtils.dpToPx(getContext(), minDelayHeight);
        }
        ViewGroup.LayoutParams centerLayoutParams = accelCenter.getLayoutParams();
        ViewGroup.LayoutParams centerLayoutParams0 = delayCenter.getLayoutParams();
        centerLayoutParams.height = height;
        centerLayoutParams0.height = height;
        accelCenter.setLayoutParams(centerLayoutParams);
        delayCenter.setLayoutParams(centerLayoutParams0);
    }

    private void setTextSizes(int delayTextSize, int unitTextSize) {
        accelValue.setTextSize(delayTextSize);
        delayValue.setTextSize(delayTextSize);
        accelUnit.setTextSize(unitTextSize);
        delayUnit.setTextSize(unitTextSize);
    }

    private boolean scheduleAutoHide(boolean postHideMsg) {
        if (this.handler == null) {
            return false;
        }
        // Pending hide and dock messages are always dropped, so a touch or a new call restarts the
        // 3-second timer.
        this.handler.removeMessages(FloatWindowHandler.MSG_HIDE);
        this.handler.removeMessages(FloatWindowHandler.MSG_DOCK);
        if (postHideMsg) {
            this.handler.sendEmptyMessageDelayed(FloatWindowHandler.MSG_HIDE, 3000);
        }
        // fadeAlpha(true) restores full opacity; the result is true only if that changed the view.
        return fadeAlpha(true);
    }

    /**
     * 按浮窗所在的屏幕区域展开详情浮窗
     */
    final void dockToEdge(final View anchor, final boolean delayed) {
        final View view = getView();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }

        final GameInfo gameInfo = this.gameInfo;
        if (gameInfo == null) {
            return;
        }
        final int x = getCenterX();
        final int y = getCenterY();
        final Point size = ScreenUtils.getScreenSize(anchor.getContext());
        // The screen's half sizes split it into quadrants. A center on or left of the middle opens
        // to the right, and one on or above it opens downward. For example, on 1080x1920 a center
        // of (200, 1500) gives TO_RIGHT_UP.
        final int mx = (size.x >> 1);
        final int my = (size.y >> 1);

        final SlideDirection dir;
        if (x <= mx) {
            dir = y <= my ? SlideDirection.TO_RIGHT_DOWN : SlideDirection.TO_RIGHT_UP;
        } else {
            dir = y <= my ? SlideDirection.TO_LEFT_DOWN : SlideDirection.TO_LEFT_UP;
        }
        // Flipping stops and the window returns to its full 38 dp size before the details view
        // opens.
        if (state != null) {
            state.setFlipping(false);
        }
        clamp(getX(), getY(), 0);
        final Message msg = handler.obtainMessage(
                FloatWindowHandler.MSG_SHOW_VIEW,
                new ShowArgs(this, anchor.getContext(), x, y, dir, gameInfo));
        // The details view is opened by the handler through MSG_SHOW_VIEW 10 ms later.
        handler.sendMessageDelayed(msg, 10);
    }

    private int horizontalOffset(int x) {
        Point size = ScreenUtils.getScreenSize(getContext());
        return x >= size.x / 2 ? (size.x - getWidth()) : 0;
    }

    boolean fadeAlpha(boolean scheduleHide) {
        // With scheduleHide false and no detail view or FloatBox open, a fully opaque window dims
        // to 0.8 and a dock is posted 3 seconds later; in every other case opacity goes back to 1.
        // The 0.01 tolerance absorbs float error: an alpha of 0.8 differs by 0.2 and counts as
        // dimmed.
        if (!scheduleHide && !FloatWindowView.isShowing() && !FloatBox.isShowing()) {
            if (handler != null) {
                handler.removeMessages(FloatWindowHandler.MSG_HIDE);
                handler.removeMessages(FloatWindowHandler.MSG_DOCK);
            }
            if (Math.abs(getView().getAlpha() - 1f) < 0.01f) {
                getView().setAlpha(0.8f);
                outRing.setAlpha(0.8f);
                flipper.setAlpha(0.8f);
                handler.sendEmptyMessageDelayed(FloatWindowHandler.MSG_DOCK, 3000);
                return true; // UI changed
            }
        } else {
            if (Math.abs(getView().getAlpha() - 1f) > 0.01f) {
                getView().setAlpha(1f);
                outRing.setAlpha(1f);
                flipper.setAlpha(1f);
                return true; // UI changed
            }
        }
        return false;
    }

    @Override
    protected void onViewAdded(View view) {

        // The delay* views take the ids ending in 0 and the accel* views the ids without it;
        // DelayDisplayState and AccelOffState each draw on their own set.
        outRing = (ImageView) view.findViewById(R.id.float_window_out_ring);
        flipper = (ViewFlipper) view.findViewById(R.id.float_window_flipper);
        accelFlipper = (ViewFlipper) view.findViewById(R.id.float_accel_off_state);

        delayValue = (TextView) view.findViewById(R.id.float_window_delay_value0);
        delayUnit = (TextView) view.findViewById(R.id.float_window_delay_unit0);
        delayCenter = view.findViewById(R.id.float_window_delay_center0);

        accelValue = (TextView) view.findViewById(R.id.float_window_delay_value);
        accelUnit = (TextView) view.findViewById(R.id.float_window_delay_unit);
        accelCenter = view.findViewById(R.id.float_window_delay_center);

        rotateRing = (ImageView) view.findViewById(R.id.float_rotate_ring);
        rocket = (ImageView) view.findViewById(R.id.float_rocket);

        // set click listener
        view.setOnClickListener(new WindowClickListener(FloatWindow.this));

        int x = getX(), y = getY();
        // Negative x and y mean there is no saved position. Portrait puts the window at the right
        // edge a fifth of the way down, and landscape at the left edge two thirds down. Both are
        // then raised by a quarter of the window height, so 1080x1920 portrait gives y = 384 minus
        // height/4.
        if (x < 0 && y < 0) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels < dm.heightPixels) {
                x = (dm.widthPixels - getWidth());
                y = (dm.heightPixels / 5);
            } else {
                x = 0;
                y = (dm.heightPixels * 2 / 3);
            }
            y -= (getHeight() >> 2);
        }
        // Must run before clamp, which draws the ring from ringColor.
        refreshRing();
        clamp(x, y, SettingsManager.getInstance().getFloatStyleMode());
        // Starts the auto-hide timer, so an untouched window dims after 3 seconds.
        scheduleAutoHide(true);

        // Priority order: abnormal network, then 2G, then delay status -2, then acceleration off,
        // then delay display. The state classes use the same order for their transitions.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            setState(new ConnectingState(this));
        } else if (FloatWindowStatus.is2GNetwork()) {
            setState(new Network2GState(this));
        } else if (AccelManager.getInstance().getLastDelay() == -2L) {
            setState(new RotatingState(this));
        } else if (!AccelTrigger.isAccelOn()) {
            setState(new AccelOffState(this));
        } else {
            setState(new DelayDisplayState(this));
        }

        // The null check keeps a repeated view add from registering a second listener.
        if (statusListener == null) {
            statusListener = new WindowStatusListener(this);
            ObserverNotifier.getInstance().addObserver(statusListener);
        }
    }

    @Override
    protected boolean isDraggable() {
        return !FloatWindowView.isShowing();
    }

    @Override
    protected void onTouchEnd() {
        super.onTouchEnd();
        scheduleAutoHide(true);
    }

    @Override
    protected void onTouchStart() {
        super.onTouchStart();
        // A touch cancels any pending hide and dock and restores full opacity; onTouchEnd starts
        // the timer again.
        this.scheduleAutoHide(false);
        reportCallActivate();
    }

    @Override
    protected void onDragStart() {
        // Dragging uses the full 38 dp size; the MSG_DOCK path shrinks the window again.
        clamp(getX(), getY(), 0);
    }

    @Override
    protected void onDragEnd() {
        // empty
    }

    /**
     * 从栈中弹出上一次位置的坐标
     */
    public void popPosition() {
        if (!pointStack.empty()) {
            Point point = (Point) pointStack.pop();
            moveTo(point.x, point.y);
        }
    }

    /**
     * 将上一次位置坐标压入栈中
     */
    public void pushPosition() {
        if (pointStack == null) {
            pointStack = new Stack();
        }
        pointStack.push(new Point(getX(), getY()));
    }

    @Override
    protected void dismiss() {
        if (handler != null) {
            // All pending hide, dock, tick and show messages are dropped, which also ends the tick
            // loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (statusListener != null) {
            ObserverNotifier.getInstance().removeObserver(statusListener);
            statusListener = null;
        }

        // Runs before the details view is removed, because it checks whether that view is showing
        // to decide whether to pop pointStack.
        saveLastPosition();
        FloatWindowView.removeFloatView();
        // 关闭FloatBox
        FloatBox.removeFloatView();

        super.dismiss();
    }

    public void playExitAnimation() {
        Animation anim = AnimationUtils.loadAnimation(
                this.getContext(), R.anim.floatwindow_exit);
        getView().findViewById(R.id.view_group).startAnimation(anim);
        anim.setAnimationListener(new ExitAnimationListener(this));
    }
}
