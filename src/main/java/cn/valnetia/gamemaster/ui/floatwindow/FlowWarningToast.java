/*
 * Shows a non-draggable warning float window that names an app, with different text depending on
 * whether that app is in the foreground. Only the latest instance is tracked in the static
 * current, and show replaces any existing one. Once the view is added, a chain of animation
 * listeners runs: the frame animates in, the text animates in, five seconds later the text
 * animates out, then the frame animates out and the window is dismissed.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.utils.ScreenUtils;

public class FlowWarningToast extends BaseFloatWindow {

    /**
     * The toast most recently shown. It is cleared when that toast is dismissed.
     */
    private static FlowWarningToast current;

    private final View gameSelfContent;
    private final TextView appName;
    private final View otherContent;
    final View content;
    final View frame;

    private FlowWarningToast(Context context, String appName, boolean isTopApp) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_flow_warning, null);
        frame = view.findViewById(R.id.toast_flow_warning_frame);
        content = view.findViewById(R.id.toast_flow_warning_content);
        // Content starts hidden. TextInEndListener makes it visible once the frame animation ends.
        content.setVisibility(View.INVISIBLE);
        gameSelfContent = view.findViewById(R.id.toast_flow_warning_content_gameself);
        otherContent = view.findViewById(R.id.toast_flow_warning_content_other);
        this.appName = (TextView) view.findViewById(R.id.toast_flow_warning_app_name);
        this.appName.setText(appName);
        // In the foreground case, INVISIBLE keeps the other block's layout space. In the
        // background case, GONE removes the foreground block from layout entirely.
        if (isTopApp) {
            otherContent.setVisibility(View.INVISIBLE);
            gameSelfContent.setVisibility(View.VISIBLE);
        } else {
            otherContent.setVisibility(View.VISIBLE);
            gameSelfContent.setVisibility(View.GONE);
        }
        // Added at 0,0. The real position is set in onViewAdded, once the view's measured size is
        // known.
        show(WindowType.TOAST, view, 0, 0);
        StatisticDefault.addEvent(context, StatisticEvent.TOAST_BACKGROUND_TRAFFIC, appName);
        // Records the traffic type as F for a top app and B otherwise.
        StatisticDefault.addEvent(context, StatisticEvent.TOAST_ABNORMAL_TRAFFIC, isTopApp ? "F" : "B");
    }

    /**
     * Dismisses and forgets the current toast. Does nothing when none is shown.
     */
    public static void removeFloatView() {
        FlowWarningToast view = current;
        if (view != null) {
            view.dismiss();
            current = null;
        }
    }

    public static void show(Context context, String appName, boolean isTopApp) {
        // Replaces rather than stacks: any shown toast is dismissed first.
        removeFloatView();
        current = new FlowWarningToast(context, appName, isTopApp);
    }

    @Override
    protected void dismiss() {
        super.dismiss();
        // Clears current only if it still refers to this instance, so a replaced toast being
        // dismissed does not clear its successor.
        if (this == current) {
            current = null;
        }
    }

    @Override
    protected void onViewAdded(View view) {
        Context context = getContext();
        Point windowSize = ScreenUtils.getScreenSize(context);
        // Centers horizontally and puts the top at two thirds of the screen height. For example, a
        // 1080x1920 screen and a view 600 wide give x 240 and y 1280.
        moveTo((windowSize.x - view.getMeasuredWidth()) >> 1, (windowSize.y << 1) / 3);

        Animation anim =
                AnimationUtils.loadAnimation(context, R.anim.toast_flow_warning_show);
        // Starts the animation chain. The end of this animation triggers TextInEndListener.
        anim.setAnimationListener(new TextInEndListener(this));
        frame.startAnimation(anim);
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }
}
