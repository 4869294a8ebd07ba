/*
 * Shows a small non-draggable badge beside the main floating window with the current delay-level
 * icon and either a WiFi strength icon or a mobile signal bar with a 2G/3G/4G icon.
 * show(FloatWindow, int) first removes any open badge, reads the signal level, inflates the layout
 * and opens the window at the manager's position. onViewAdded then binds the views, sizes and
 * places the badge, moves the manager alongside it, plays a scale-in and posts the hide message to
 * FloatBoxHandler for 3.5 s later. That handler's scale-out ends in removeFloatView, whose dismiss
 * cancels pending messages and calls popPosition on the manager to match the earlier pushPosition.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.net.wifi.WifiManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import com.dalvolin.utils.ScreenUtils;

/**
 * Delay badge window. Only the static instance is reachable from outside; show(FloatWindow, int)
 * creates it, and the other static entry points do nothing while it is null.
 */
public class FloatBox extends BaseFloatWindow {
    private ImageView boxImage;
    private ImageView signalImage;
    private ImageView signalBg;
    private ImageView netTypeImage;
    private ImageView wifiImage;
    /**
     * Package-private because FloatBoxHandler runs the scale-out animation on it.
     */
    RelativeLayout wholeLayout;
    /**
     * 1 means WiFi and 2, 3 or 4 a mobile network; it picks which icons onViewAdded shows.
     */
    private int networkType;
    private int signalLevel;
    private FloatWindow manager;
    /**
     * Starting delay level, taken from manager.ringColor when the badge is built; show(DelayLevel)
     * changes only the icon, not this field.
     */
    private DelayLevel state;
    /**
     * Set to null by dismiss, which marks that pending messages were already cancelled.
     */
    private FloatBoxHandler handler;
    private static FloatBox instance;

    public static boolean isShowing(){
        return (instance!=null);
    }

    private FloatBox(FloatWindow manager, int networkType) {
        super(manager.getContext());
        this.manager = manager;
        this.state = manager.ringColor;
        this.networkType = networkType;
        // Read once here, before the view is added, because onViewAdded uses it; the badge never
        // refreshes it.
        this.signalLevel = readSignalLevel(manager.getContext(), networkType);
        this.handler = new FloatBoxHandler(this);
    }

    /**
     * 在浮窗manager处展开时延框，显示网络类型（1：WiFi；2/3/4：2G/3G/4G）和信号强度；
     * 已有的框先关掉
     */
    static void show(FloatWindow manager, int networkType) {
        removeFloatView();
        instance = new FloatBox(manager, networkType);
        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.float_box, null);
        // The window opens at the manager's top-left corner; updateLayout later gives it its real
        // width and height.
        instance.show(WindowType.TOAST, view, manager.getX(), manager.getY());
    }

    /**
     * WiFi 0..3，移动网络 0..4
     */
    private static int readSignalLevel(Context context, int networkType) {
        if (networkType == 1) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // With 4 levels the result is in 0..3.
            return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 4);
        }
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength strength = phone.getSignalStrength();
        // A null SignalStrength counts as no bars; otherwise getLevel gives 0..4.
        return strength == null ? 0 : strength.getLevel();
    }


    /**
     * Only changes the icon of an open badge; it never creates one.
     */
    public static void show(DelayLevel state){
        if(instance!=null){
            instance.updateState(state);
        }
    }

    private void updateState(DelayLevel state){
        // Needs boxImage, so it works only after onViewAdded has bound the views.
        this.boxImage.setImageResource(manager.style.getDelayIcon(state));
    }

    /**
     * The static reference is cleared after dismissing, so isShowing() turns false and later
     * show(DelayLevel) calls do nothing.
     */
    public static void removeFloatView(){
        if(instance!=null){
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * Left margins for the signal, network-type and WiFi icons. Size mode 0 uses the larger set
     * and any other mode the smaller one (24/4/32 dp against 18/3/24 dp); useHunterLayout lowers the
     * signal margin to 20 or 15 dp.
     */
    private void updateSizes(){
        int margin1;
        int margin2;
        int margin3;
        if(SettingsManager.getInstance().getFloatStyleMode()==0) {
            margin1 = ScreenUtils.dpToPx(getContext(), manager.useHunterLayout ? 20 : 24);
            margin2 = ScreenUtils.dpToPx(getContext(), 4.0f);
            margin3 = ScreenUtils.dpToPx(getContext(),32.0f);
        }else{
            margin1 = ScreenUtils.dpToPx(getContext(), manager.useHunterLayout ? 15 : 18);
            margin2 = ScreenUtils.dpToPx(getContext(), 3.0f);
            margin3 = ScreenUtils.dpToPx(getContext(),24.0f);
        }

        setLeftMargin(this.signalImage,margin1);
        setLeftMargin(this.signalBg,margin1);
        setLeftMargin(this.netTypeImage,margin2);
        setLeftMargin(this.wifiImage,margin3);

    }

    private void setLeftMargin(View view,int margin){
        // The cast requires the view's parent to be a RelativeLayout. Top, right and bottom
        // margins are reset to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(margin, 0, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Size mode 0 gives 65x38 dp and other modes 52x30 dp. The box opens at the manager's
     * position.
     */
    private void updateLayout(){

        int w = ScreenUtils.dpToPx(getContext(), SettingsManager.getInstance().getFloatStyleMode()==0 ? 65 : 52);
        int h = ScreenUtils.dpToPx(getContext(), SettingsManager.getInstance().getFloatStyleMode()==0 ? 38 : 30);
        // Width and height follow the size mode, with the top-left kept at the manager's position.
        this.setBounds(this.manager.getX(), this.manager.getY(),w,h );

        // Paired with popPosition in dismiss, which moves the manager back after the badge closes.
        manager.pushPosition();

        // Keeps the manager at the badge's x and centres it vertically on the badge: badge centre
        // y minus half the manager's height, e.g. centre 120 and height 40 give a top of 100.
        manager.moveTo(this.getX(),this.getCenterY() - (manager.getHeight() >> 1));
    }

    @Override
    protected void onViewAdded(View view) {
        this.wholeLayout = (RelativeLayout) view.findViewById(R.id.float_box_whole_layout);
        this.boxImage = (ImageView) view.findViewById(R.id.float_box);
        this.signalBg = (ImageView) view.findViewById(R.id.float_signal_bg);
        this.signalImage = (ImageView) view.findViewById(R.id.float_signal);
        this.netTypeImage = (ImageView) view.findViewById(R.id.float_net_type);
        this.wifiImage = (ImageView) view.findViewById(R.id.float_wifi);

        // Runs only after boxImage is bound on the line above.
        this.updateState(this.state);
        this.updateSizes();

        // 1：WiFi；2/3/4：2G/3G/4G 移动网络
        if(this.networkType == 1){
            this.signalBg.setVisibility(View.GONE);
            this.signalImage.setVisibility(View.GONE);
            this.netTypeImage.setVisibility(View.GONE);
            this.wifiImage.setVisibility(View.VISIBLE);
            this.wifiImage.setImageResource(this.manager.style.getWifiSignalIcon(this.signalLevel));
        }else{

            this.signalBg.setVisibility(View.VISIBLE);
            this.signalImage.setVisibility(View.VISIBLE);
            this.netTypeImage.setVisibility(View.VISIBLE);
            this.wifiImage.setVisibility(View.GONE);

            NetworkType type;
            // Any code other than 3 or 4 shows the 2G icon.
            switch (this.networkType){
                case 2:
                    type = NetworkType.Type_2G;
                    break;
                case 3:
                    type = NetworkType.Type_3G;
                    break;
                case 4:
                    type = NetworkType.Type_4G;
                    break;
                default:
                    type = NetworkType.Type_2G;
                    break;
            }
            this.netTypeImage.setImageResource(this.manager.style.getNetworkIcon(type));

            // Requires the signal image's drawable to be a ClipDrawable.
            ClipDrawable clipDrawable = (ClipDrawable) this.signalImage.getDrawable();

            // Drawable levels run 0..10000, so each signal step shows a quarter: level 2 gives
            // 5000 (half the bar) and level 4 gives 10000 (the full bar).
            clipDrawable.setLevel(this.signalLevel * 2500);
        }

        // Runs after margins and visibility are set, so the box gets its final size before the
        // manager is moved.
        this.updateLayout();

        Animation anim = AnimationUtils.loadAnimation(getContext(),R.anim.float_box_scale_in);
        // Clearing first restarts the scale-in even if an animation is already attached.
        wholeLayout.clearAnimation();
        wholeLayout.startAnimation(anim);

        // Message 0 makes FloatBoxHandler start the scale-out 3.5 s after the badge appears.
        this.handler.sendEmptyMessageDelayed(0,3500);

    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected void dismiss() {
        this.wholeLayout.clearAnimation();
        if(this.handler!=null){
            // Drops the pending hide message so it cannot animate a window that is already gone;
            // nulling the handler lets a second dismiss skip this step.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        if(this.manager!=null) {
            this.manager.popPosition();
        }

        super.dismiss();
    }
}
