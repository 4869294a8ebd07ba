/*
 * A toast window showing a help text bar in alternating colours, centred horizontally at a fixed
 * top margin, with fade-in and fade-out animations. show creates the single static instance and
 * opens it, and onViewAdded binds the bar, moves the window into place and starts the fade-in.
 * removeFloatView clears instance at once and starts the fade-out, whose listener posts
 * VpnHelpToastDismissTask to the bar so the window is dismissed after the animation ends.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;
import com.dalvolin.utils.ScreenUtils;

/**
 * VPN授权的说明信息
 */
public class VpnHelpToast extends BaseFloatWindow {

    private static VpnHelpToast instance;

    /**
     * Package-private because the fade-out listener posts the dismiss task onto it.
     */
    View bar;

    //===实现父类方法

    @Override
    protected void onViewAdded(View view) {
        this.bar = view.findViewById(R.id.bar_vpn_impower_help);

        //计算位置
        final Context context = this.getContext();
        // Uses the view's measured width, so the view must already be measured here; e.g. screen
        // 1080 and view 800 give 140.
        int x = (ScreenUtils.getScreenSize(context).x - view.getMeasuredWidth()) >> 1;
        int y = (int) context.getResources().getDimension(R.dimen.margin_top_of_vpn_impower_toast);
        // The window opens at 0,0 in show and is moved to its final place here.
        this.moveTo(x, y);

        //准备动画
        Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.vpn_impower_toast_fade_in);
        this.bar.startAnimation(anim);
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected void dismiss() {
        super.dismiss();
        // Only clears the reference if it is still the current window; removeFloatView has already
        // cleared it before the fade-out.
        if (this == VpnHelpToast.instance) {
            VpnHelpToast.instance = null;
        }
    }

    //===静态方法

    public static void removeFloatView() {
        VpnHelpToast tmp = VpnHelpToast.instance;
        // Cleared before the fade-out starts, so show called meanwhile opens a new window while
        // the old one is still fading.
        VpnHelpToast.instance = null;
        if (tmp != null) {
            Animation anim = AnimationUtils.loadAnimation(tmp.getContext(), R.anim.vpn_impower_toast_fade_out);
            anim.setAnimationListener(new VpnHelpToastAnimationListener(tmp));
            // The actual dismiss waits for the end of this animation.
            tmp.bar.startAnimation(anim);
        }
    }

    public static void show(Context context) {
        if (VpnHelpToast.instance == null) {
            VpnHelpToast.instance = new VpnHelpToast(context);
            VpnHelpToast.instance.show(WindowType.TOAST, createView(context), 0, 0);
        }
    }

    //===私有方法

    private static View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vpn_impower_help, null);

        TextView t = (TextView) view.findViewById(R.id.text_vpn_impower_help);
        t.setText(buildHelpText(context));

        return view;
    }

    private static CharSequence buildHelpText(Context context) {
        final int[] colors = new int[]{
                context.getResources().getColor(R.color.color_game_2),
                context.getResources().getColor(R.color.color_game_39)
        };
        String[] helpTexts = context.getResources().getStringArray(R.array.vpn_impower_help_texts);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Cycles 0, 1, 0, ...; e.g. three strings get colours color_game_2, color_game_39,
        // color_game_2.
        int colorPos = 0;
        int begin = 0;
        for (String helpText : helpTexts) {
            ssb.append(helpText);
            int end = ssb.length();
            ForegroundColorSpan s = new ForegroundColorSpan(colors[colorPos]);
            // The span covers only the string just appended, from begin up to the new end; an
            // empty array leaves the text empty.
            ssb.setSpan(s, begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (++colorPos >= colors.length) {
                colorPos = 0;
            }
            begin = end;
        }
        return ssb;
    }

    //===构造方法

    private VpnHelpToast(Context context) {
        super(context);
    }
}
