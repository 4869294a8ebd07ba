/*
 * Drives the expanded in-game float window as a single static instance, shown by showOverlay and
 * torn down by removeFloatView. showOverlay inflates the layout and passes it to showWithSize. The
 * onViewAdded override then binds the widgets, registers the battery, delay-history and speed
 * listeners, and picks the first page from the network and acceleration state. Pages are PageState
 * objects: changeState runs the old page's onExit, moves the tab highlight, runs the new page's
 * onEnter and flips the ViewFlipper to the page's child index. Tab clicks go to whatever page is
 * current. dismiss unregisters the battery and delay observers, reports click statistics and pops
 * the parent FloatWindow's saved position.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.monitor.DelayMonitor;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.NetDelayChart;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.floating.skin.BasePopupSkin;
import cn.valnetia.gamemaster.ui.floating.skin.HunterPopupSkin;
import cn.valnetia.gamemaster.ui.floating.skin.PopupSkin;
import cn.valnetia.gamemaster.ui.view.LoadingRing;
import cn.valnetia.gamemaster.ui.view.Switch;
import cn.valnetia.gamemaster.ui.view.SwitchCheckListener;
import cn.valnetia.gamemaster.ui.view.TimeTextView;

import com.dalvolin.net.NetManager;
import com.dalvolin.utils.ScreenUtils;

import java.util.Observer;

public class FloatWindowView extends BaseFloatWindow implements View.OnClickListener {

    /* =================================基本 -- 开始================================== */

    /**
     * 游戏
     */
    final GameInfo game;

    // 根据FloatWindowStatus.useHunterLayout()的返回值，决定使用哪个布局
    private BasePopupSkin layoutStyle;

    // 切换到本窗口时，是否需要动画
    private boolean animateEnter;

    // 入场动画的root view
    View wholeLayout;

    // 当前处于什么页面:"曲线"/"详情"/"设置"
    PageState currentPage;

    // 当前高亮的标签（就绪页可以只切换标签，不换页面）
    private PageTab selectedTab;

    /**
     * Created once near the end of onViewAdded and nulled in dismiss. scheduleClose and
     * refreshDelayed post to it, so they need a live window.
     */
    private UiHandler handler;

    private ViewFlipper flipper;

    private ImageView vpnButton;

    TimeTextView accelTimeView;

    // 累计加速时间
    TextView accumAccelTime;

    // 节省时间
    TextView sparedTime;

    // 网络恢复
    TextView reconnectView;

    // “曲线”图标
    private ImageView curveButton;

    // “详情”图标
    private ImageView detailsButton;

    // “设置”图标
    private ImageView settingButton;

    // “截屏”图标
    private ImageView screenshotButton;

    // 皮肤设置开关(如果窗口不支持切换皮肤，那么为null)
    private Switch skinSwitch;

    /**
     * 是否有新的加速数据要显示
     */
    boolean dirty = false;

    LoadingRing loadingRing;

    /**
     * 没网或网络异常窗口的提示描述
     */
    TextView exceptionText;

    ClipDrawable batteryDrawable;

    TextView batteryPercent;

    NetDelayChart delayChart;

    CustomDialog dialog;

    // 没网或网络异常的默认描述
    String fallbackDesc = "未知网络问题";

    /* 最初打开浮动窗口的时间(单位：毫秒) */
    private final long openTimeMillis = SystemClock.elapsedRealtime();

    /* =================================基本 -- 结束================================== */

    private BatteryReceiver batteryReceiver;

    /**
     * Registered with DelayMonitor in onViewAdded and deleted again in dismiss, so the two calls
     * must stay paired.
     */
    private final Observer networkObserver = new StateObserver(this);

    /**
     * The one shown window. show and showOverlay create it only while it is null, and
     * removeFloatView clears it.
     */
    private static FloatWindowView instance;

    private static void initStatics() {
    }

    /**
     * Added to ObserverNotifier at the end of onViewAdded and removed in removeFloatView, not in
     * dismiss.
     */
    private ProcessObserver speedListener = new ToastOverlayListener(this);

    final DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);

    /**
     * Attached to skinSwitch in setupSettingView, only when supportsFloatWindow(game) holds.
     */
    private SwitchCheckListener switchListener = new SkinSwitchListener(this);

    private RadioGroup settingGroup;

    private RadioGroup.OnCheckedChangeListener settingCheckListener = new RadioCheckListener(this);

    // 点击统计状态：-1 未设置，0 未加速时打开，1 已点击开始
    int clickState = -1;

    /**
     * 上报浮动窗口展开的时长(单位：秒，最多20)
     */
    private void reportUnfoldTime() {
        long elapsedMillis = SystemClock.elapsedRealtime() - openTimeMillis;
        // Example: a window open for 34500 ms gives 34 seconds, reported as 20. One open for 999
        // ms gives 0 because the division truncates.
        int elapsedSeconds = (int) (elapsedMillis / 1000L);
        if (elapsedSeconds > 20) {
            elapsedSeconds = 20;
        }
        StatisticDefault.addEvent(getContext(), StatisticEvent.FLOATING_WINDOW_UNFOLD_TIME, Integer.toString(elapsedSeconds));
    }

    private void clearSettingNotice() {
        // Acts only while a notice is pending. It swaps the message-badge icon set by
        // setupSettingView back to the style's settings icon, then clears the flag.
        if (SettingsManager.getInstance().hasSettingNotice() && FloatWindowStatus.supportsFloatWindow(game)) {
            settingButton.setImageResource(layoutStyle.getButtonSetUpBackground());
            SettingsManager.getInstance().clearSettingNotice();
        }
    }

    final void animateExit() {
        // Returns early when there is no view to animate.
        if (getView() == null) {
            return;
        }
        Context ctx = getContext();
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.floatwindow_exit);
        anim.setAnimationListener(new HideAnimationListener(this));
        wholeLayout.startAnimation(anim);
        // The parent FloatWindow runs its own exit animation alongside this one.
        FloatWindow.getInstance().playExitAnimation();
    }

    private void animateEnter() {
        Context ctx = getContext();
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.floatwindow_enter);
        wholeLayout.startAnimation(anim);
    }

    private BasePopupSkin chooseLayoutStyle(GameInfo game) {
        // The Hunter layout is used only when the Hunter skin setting is on and the game passes
        // supportsFloatWindow.
        if(FloatWindowStatus.useHunterLayout(game)) {
            return new HunterPopupSkin();
        } else {
            return new PopupSkin();
        }
    }

    private FloatWindowView(Context context, int left, int top, SlideDirection direction, GameInfo game, boolean animateEnter) {
        super(context);
        this.game = game;
        // Chosen here because showOverlay reads layoutStyle.getLayoutRes() right after
        // construction, before any view exists.
        this.layoutStyle = chooseLayoutStyle(game);
        this.animateEnter = animateEnter;
    }

    /**
     * 显示浮动窗口
     *
     * @param context The Context
     * @param left    x-coordinate of the anchor where the window should be shown
     * @param top     y-coordinate of the anchor where the window should be shown
     * @param game    要加速的游戏
     */
    public static FloatWindowView show(Context context, int left, int top, SlideDirection direction, GameInfo game) {
        return showOverlay(context, left, top, direction, game, false);
    }

    /**
     * 显示浮动窗口，可指定是否播放入场动画
     */
    public static FloatWindowView showOverlay(Context context, int left, int top, SlideDirection direction, GameInfo game, boolean animateEnter) {
        initStatics();
        // An existing window is returned unchanged even if game differs. A null game with no
        // window returns null.
        if (game != null && instance == null) {
            instance = new FloatWindowView(context, left, top, direction, game, animateEnter);

            // populate a layout using specified theme
            LayoutInflater factory = LayoutInflater.from(context);
            View rootView = factory.inflate(instance.layoutStyle.getLayoutRes(), null);

            // Window size comes from the background bitmap of the whole layout: a 600x400
            // BitmapDrawable gives 600 by 400. Any other background, or none, leaves 0 by 0.
            int width = 0;
            int height = 0;
            View wholeLayout = rootView.findViewById(R.id.box_in_game_whole_layout);
            Drawable background = wholeLayout.getBackground();
            if (background != null) {
                if (background instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) background;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
            }
            instance.showWithSize(WindowType.DIALOG, rootView, left, top, width, height);
        }
        return instance;
    }

    /**
     * 取当前网络状况字符串
     */
    private String networkStatus(Context ctx) {
        String speed;
        // Order matters: the VPN-closed check comes before connectivity, so an offline device with
        // acceleration off reports vpn_closed.
        if (!AccelTrigger.isAccelOn()) {
            speed = "vpn_closed";
        } else if (NetManager.getInstance().isDisconnected()) {
            speed = "offline_net";
        } else if (NetManager.getInstance().getNetworkType(ctx) == 2) {
            speed = "2G";
        } else {
            // Last delay -1 is a failed test and -2 a pending one. Other negatives mean no data, 0
            // to 1999 is normal, and 2000 or more (e.g. exactly 2000) is timeout.
            long d = AccelManager.getInstance().getLastDelay();
            if (d == -1L) {
                speed = "test_failed";
            } else if (d == -2L) {
                speed = "test_wait";
            } else if (d < 0) {
                speed = "no_data";
            } else if (d < 2000) {
                speed = "normal";
            } else {
                speed = "timeout";
            }
        }
        return speed;
    }

    /**
     * 隐藏浮动加速窗口
     */
    public static void removeFloatView() {
        initStatics();
        if (instance != null) {
            instance.reportUnfoldTime();

            // 取消监听
            ObserverNotifier.getInstance().removeObserver(instance.speedListener);

            // 先要设置成null，才调用dismiss()
            final FloatWindowView o = instance;
            instance = null;
            // With instance already null, isShowing() is false during dismiss, and a nested
            // removeFloatView call finds nothing to do.
            o.dismiss();

            FloatWindow.setStateShown(true);
            FloatWindow.setAutoHide(true);
        }
    }

    private void updateStateIcon(PageTab state) {
        // Sets the image for the tab gaining the highlight. applyInactiveIcon is its counterpart
        // for the tab losing it.
        switch (state) {
            case CURVE:
                curveButton.setImageResource(layoutStyle.getButtonGraphBackground());
                break;
            case DETAILS:
                detailsButton.setImageResource(layoutStyle.getButtonInfoBackground());
                break;
            case SETTINGS:
                settingButton.setImageResource(layoutStyle.getButtonSetUpBackground());
                break;
        }
    }

    void changeState(PageState newState) {

        // Re-entering the same PageState object does nothing; a new instance of the same page type
        // does not count as the same.
        if (newState == currentPage) return;

        // 除非是空闲状态，不然任何页面下，菜单图标均可点
        setButtonsEnabled(true);
        if (!AccelTrigger.isAccelOn()) {
            // 空闲状态，禁止点击“曲线”图标
            curveButton.setEnabled(false);
            curveButton.setBackgroundResource(layoutStyle.getButtonBackground());
        }

        // The first call, from onViewAdded, has no current page, so there is no onExit and no tab
        // to reset.
        if (currentPage != null) {
            currentPage.onExit();
            PageTab oldState = selectedTab;
            if (oldState != null) {
                applyInactiveIcon(oldState);
            }
        }

        currentPage = newState;

        // A page may have no tab, in which case nothing is highlighted until selectTab is called.
        PageTab tab = currentPage.getTab();
        selectedTab = tab;
        if (tab != null) {
            updateStateIcon(tab);
        }

        // onEnter runs before the flipper switches, so the page is prepared before its child
        // becomes visible.
        currentPage.onEnter();
        // getStateCode must match the page's child index in the flipper, which is why
        // setupSettingView swaps the settings page in place.
        flipper.setDisplayedChild(currentPage.getStateCode());
    }

    /**
     * 只把高亮移到标签tab上，页面不变
     */
    void selectTab(PageTab tab) {
        // Unlike changeState, no onExit or onEnter runs and the flipper keeps its child.
        if (selectedTab != null) {
            applyInactiveIcon(selectedTab);
        }
        selectedTab = tab;
        updateStateIcon(tab);
    }

    /**
     * ms毫秒后刷新一次当前页面
     */
    void refreshDelayed(int ms) {
        // Needs the handler created in onViewAdded. The runnable refreshes whichever page is
        // current when it fires, e.g. a page entered during the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage.refresh();
            }
        }, ms);
    }

    void setButtonsEnabled(boolean value) {
        curveButton.setEnabled(value);
        detailsButton.setEnabled(value);
        settingButton.setEnabled(value);

        // Enabled buttons get the float-button background and disabled ones the plain button
        // background. The screenshot button takes the same background but keeps its enabled flag.
        int background = value ?
                layoutStyle.getFloatButtonBackground() : layoutStyle.getButtonBackground();
        curveButton.setBackgroundResource(background);
        detailsButton.setBackgroundResource(background);
        settingButton.setBackgroundResource(background);
        screenshotButton.setBackgroundResource(background);
    }

    private void scheduleClose(int milliseconds) {
        // A negative delay applies the background at once without touching the handler, which lets
        // onViewAdded call this before the handler exists.
        if (milliseconds < 0) {
            applyBackground();
        } else {
            // Style mode 0 defers message 2 by the given delay. Any other mode cancels a pending
            // message 2 and applies the background now.
            if (SettingsManager.getInstance().getFloatStyleMode() == 0) {
                handler.sendEmptyMessageDelayed(2, milliseconds);
            } else {
                handler.removeMessages(2);
                applyBackground();
            }
        }
    }

    private void setupSettingView(View rootView) {
        if (FloatWindowStatus.supportsFloatWindow(game)) {
            boolean useHunterSkin = SettingsManager.getInstance().isHunterSkin();
            if (!useHunterSkin) {
                // 不是总打猎者皮肤时，把设置页换成未激活的布局
                ViewFlipper flipper = this.flipper;
                View settingPage = flipper.findViewById(R.id.floatwindow_setting);
                int index = flipper.indexOfChild(settingPage);
                // Replacing the page at the same index keeps the flipper's child order, so
                // PageState.getStateCode values still point at the right pages.
                flipper.removeViewAt(index);

                View hunterViewInactive = View.inflate(getContext(), R.layout.floatwindow_setting_hunter_inactive, null);
                flipper.addView(hunterViewInactive, index);
            }
            if (SettingsManager.getInstance().hasSettingNotice()) {
                // Shows the message-badge settings icon until clearSettingNotice runs on a
                // settings click.
                settingButton.setImageResource(R.drawable.popup_window_background_butten_set_up_message_current);
            }

            skinSwitch = (Switch) rootView.findViewById(R.id.switch_skin);
            skinSwitch.setChecked(useHunterSkin);
            skinSwitch.setOnChangedListener(switchListener);
        }
    }

    private void applyInactiveIcon(PageTab tab) {
        // Sets the image for a tab that loses the highlight, using the style's
        // ...CurrentBackground resources.
        switch (tab) {
            case CURVE:
                curveButton.setImageResource(layoutStyle.getButtonGraphCurrentBackground());
                break;
            case DETAILS:
                detailsButton.setImageResource(layoutStyle.getButtonInfoCurrentBackground());
                break;
            case SETTINGS:
                settingButton.setImageResource(layoutStyle.getButtonSetUpCurrentBackground());
        }
    }

    /**
     * 本浮动窗口是否出现？
     */
    public static boolean isShowing() {
        return instance != null;
    }

    /* ------------------------- 执行动作 -- 开始 ---------------------------*/

    /**
     * 清除“省流量”标记
     */
    private void clearSavedFlag() {
        if (SettingsManager.getInstance().hasSavedFlag()) {
            SettingsManager.getInstance().setSavedFlag(false);
        }
    }

    final void dismissDialog() {
        // Nulling the field makes a second call do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    final void applyBackground() {
        int background = layoutStyle.getLeftShortBackground();
        // A resource id of 0 or less from the style means there is no short background, and the
        // current one is kept.
        if (background > 0) {
            wholeLayout.setBackgroundResource(background);
        }
    }

    private void stopFloatWindow() {
        FloatWindow floatWindow = FloatWindow.getInstance();
        // Restores the position pushed by updateWindowSize. It is called from dismiss so the push
        // and pop stay balanced.
        if (floatWindow != null) {
            floatWindow.popPosition();
        }
    }

    private void updatePosition() {
        Point screenSize = ScreenUtils.getScreenSize(getContext());
        // Example: a 1080x1920 screen centers the window at (540, 960).
        centerAt(screenSize.x / 2, screenSize.y / 2);
    }

    private void updateWindowSize() {
        FloatWindow parent = FloatWindow.getInstance();
        if (parent != null) {
            // The parent's position is saved first so dismiss can pop it back. updatePosition must
            // already have run so that getX and getY give the centered spot.
            parent.pushPosition();
            parent.moveTo(getX(), getY());
        }
    }

    /* ------------------------- 执行动作 -- 结束  ---------------------------*/

    /* ------------------------- 父类回调 -- 开始 ---------------------------*/

    @Override
    protected void onViewAdded(View rootView) {
        // Found first because animateEnter, and scheduleClose(-1) via applyBackground, both use
        // it.
        wholeLayout = rootView.findViewById(R.id.box_in_game_whole_layout);

        if (animateEnter) {
            // 入场动画
            animateEnter();
        }

        scheduleClose(-1);

        // The flipper and tab buttons must be bound before setupSettingView and changeState, which
        // both use them.
        flipper = (ViewFlipper) rootView.findViewById(R.id.box_in_game_flipper);

        vpnButton = (ImageView) rootView.findViewById(R.id.box_in_game_button_open_vpn);
        vpnButton.setOnClickListener(new AccelClickListener(this));

        accelTimeView = (TimeTextView) rootView.findViewById(R.id.box_in_game_details_accel_time);
        accelTimeView.setElapsedSeconds(game == null ? -1 : game.getSessionTime());

        accumAccelTime = (TextView) rootView.findViewById(R.id.box_in_game_accul_accel_time_value);

        sparedTime = (TextView) rootView.findViewById(R.id.box_in_game_details_spared_time);

        reconnectView = (TextView) rootView.findViewById(R.id.box_in_game_details_reconnect);

        curveButton = (ImageView) rootView.findViewById(R.id.box_in_game_button_curve_right);
        settingButton = (ImageView) rootView.findViewById(R.id.box_in_game_button_setting_right);
        detailsButton = (ImageView) rootView.findViewById(R.id.box_in_game_button_details_right);
        screenshotButton = (ImageView) rootView.findViewById(R.id.box_in_game_button_screenshot_right);
        curveButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);

        loadingRing = (LoadingRing) rootView.findViewById(R.id.view_checking_status);

        setupSettingView(rootView);

        settingGroup = (RadioGroup) rootView.findViewById(R.id.setting_radiogroup);
        // Style mode 0 checks the normal radio button; any other value checks the mini one.
        int checkedId = SettingsManager.getInstance().getFloatStyleMode() == 0 ? R.id.setting_radio_normal : R.id.setting_radio_mini;
        settingGroup.check(checkedId);
        // The listener is set after check(), so restoring the saved mode does not fire it.
        settingGroup.setOnCheckedChangeListener(settingCheckListener);

        exceptionText = (TextView) rootView.findViewById(R.id.exception_desc_text);

        ImageView batteryView = (ImageView) rootView.findViewById(R.id.battery_capacity);
        // The layout must give this ImageView a ClipDrawable, or the cast fails.
        batteryDrawable = (ClipDrawable) batteryView.getDrawable();

        batteryPercent = (TextView) rootView.findViewById(R.id.battery_percent);
        // The receiver is registered only once per view. For this sticky broadcast,
        // registerReceiver returns the last battery intent, which fills the display before any new
        // broadcast arrives.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver(this);

            // 用 sticky broadcast 来初始化
            Intent stickyIntent = AppMain.getContext().registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            batteryReceiver.updateBattery(stickyIntent);
        }

        delayChart = (NetDelayChart) rootView.findViewById(R.id.net_delay_chart);
        delayChart.setDataSeconds(60);
        delayChart.setData(DelayMonitor.getInstance().getHistory(null), true);
        DelayMonitor.getInstance().addObserver(networkObserver);

        // Reset before the first page is chosen; only the idle branch sets it to 0.
        clickState = -1;
        // isNetworkAbnormal() covers offline, WAP and bad-delay states, so it is checked before
        // idle and 2G.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            changeState(new CheckingNetworkState(this));
        } else if (!AccelTrigger.isAccelOn()) {
            // 目前没有做加速
            changeState(new IdleState(this));
            clickState = 0;
        } else if (FloatWindowStatus.is2GNetwork()) {
            // 2g网络
            changeState(new ReadyState(this));
        } else {
            changeState(new CurveState(this));
        }

        // 设置窗口位置
        updatePosition();
        updateWindowSize();

        // Guarded so a second onViewAdded on the same view does not create a second handler.
        // Message 1 is sent at once.
        if (handler == null) {
            handler = new UiHandler(this);
            handler.sendEmptyMessage(1);
        }

        // networkStatus yields labels such as "2G" or "timeout", reported once per opening.
        String speed = networkStatus(rootView.getContext());
        StatisticDefault.addEvent(rootView.getContext(), StatisticEvent.FLOATING_WINDOW_STATUS, speed);

        clearSavedFlag();

        // 浮动窗口开启后，注册监听
        ObserverNotifier.getInstance().addObserver(speedListener);
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected void dismiss() {
        // Pending messages and runnables are dropped first, so none of them runs against a
        // dismissed window.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        DelayMonitor.getInstance().deleteObserver(networkObserver);

        if (batteryReceiver != null) {
            getContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        // Only states 0 and 1 are reported. -1 means the window opened on another page than idle (network abnormal, or accelerating).
        switch (clickState) {
            case 0:
                StatisticDefault.addEvent(getContext(), StatisticEvent.FLOATING_WINDOW_CLICK_NO_ACC, "leave");
                break;
            case 1:
                StatisticDefault.addEvent(getContext(), StatisticEvent.FLOATING_WINDOW_CLICK_NO_ACC, "start");
                break;
            default:
                break;
        }

        dismissDialog();

        stopFloatWindow();
        super.dismiss();
    }

    /**
     * 隐藏浮动加速窗口
     */
    @Override
    protected void onOutsideTouch() {
        // Goes through removeFloatView rather than dismiss alone, so the static instance is
        // cleared and the unfold time and speed-listener removal happen too.
        super.onOutsideTouch();
        removeFloatView();
    }

    /* ------------------------- 父类回调 -- 结束 ---------------------------*/

    @Override
    public void onClick(View v) {
        // Each tab click is handled by the current page. After a settings click,
        // clearSettingNotice also runs.
        switch (v.getId()) {
            case R.id.box_in_game_button_curve_right:
                currentPage.onCurve();
                break;
            case R.id.box_in_game_button_details_right:
                currentPage.onDetails();
                break;
            case R.id.box_in_game_button_setting_right:
                currentPage.onSettings();
                clearSettingNotice();
                break;
        }
    }

}
