/*
 * Base of the float window's page state machine. Each subclass reports a numeric state code and
 * its tab, and reacts to events, the acceleration toggle, entry and exit, refreshes, and the
 * settings, details and curve buttons. Most reactions ask the shared FloatWindowView to change to
 * a newly built state. All states hold the same view reference and share the network warning
 * helper below.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.res.Resources;
import android.view.View;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.mf.R;

abstract class PageState {

    /**
     * The view whose widgets and fields every state reads and writes; a fresh state object is
     * built for each transition made in these files.
     */
    final FloatWindowView activity;

    PageState(FloatWindowView activity) {
        this.activity = activity;
    }

    public abstract int getStateCode();

    public abstract void onSettings();

    public abstract void onEvent(int event);

    public abstract void onToggle(boolean e);

    public abstract void onEnter();

    public abstract void onExit();

    public abstract void onDetails();

    public abstract void onCurve();

    public abstract PageTab getTab();

    public abstract void refresh();

    protected void updateNetworkText() {
        // While the network is abnormal, the stored fallbackDesc is shown with color_game_16.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            activity.exceptionText.setVisibility(View.VISIBLE);
            activity.exceptionText.setText(activity.fallbackDesc);
            Resources resources = AppMain.getContext().getResources();
            activity.exceptionText.setTextColor(resources.getColor(R.color.color_game_16));
        } else {
            AccelManager manager = AccelManager.getInstance();
            // A last delay of -2 shows the waiting-for-speed-test message, except on 2G, where the
            // text is hidden as in the normal case.
            if ((manager.getLastDelay() == -2L) && !FloatWindowStatus.is2GNetwork()){
                activity.exceptionText.setVisibility(View.VISIBLE);
                activity.exceptionText.setText("等待测速中，请稍候");
                activity.exceptionText.setTextColor(AppMain.getContext().getResources().getColor(R.color.color_game_7));
            } else
                activity.exceptionText.setVisibility(View.INVISIBLE);
        }
    }

}
