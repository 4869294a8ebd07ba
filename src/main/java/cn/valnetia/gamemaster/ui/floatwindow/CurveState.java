/*
 * Page state with code 5 for the latency curve tab. Entering or refreshing only updates the
 * network warning text, the settings and details buttons switch to their states, and acceleration
 * being off on a toggle returns to Idle.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 显示延迟曲线状态
 */
class CurveState extends PageState {

    CurveState(FloatWindowView activity) {
        super(activity);
    }

    @Override
    public int getStateCode() {
        return 5;
    }

    @Override
    public void onEvent(int event) {
        // While the network is abnormal, any event refreshes the page. Otherwise only event 2
        // moves to Ready, and other events are ignored.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            refresh();
        } else if (event == 2) {
            activity.changeState(new ReadyState(activity));
        }
    }

    @Override
    public void onToggle(boolean checked) {
        // The checked flag is ignored and AccelTrigger's current state decides, unlike
        // DetailsState, which uses the flag.
        if (!AccelTrigger.isAccelOn()) {
            activity.changeState(new IdleState(activity));
        }
    }

    @Override
    public void onEnter() {
        refresh();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void refresh() {
        updateNetworkText();
    }

    @Override
    public void onSettings() {
        activity.changeState(new SettingsState(activity));
    }

    @Override
    public void onDetails() {
        activity.changeState(new DetailsState(activity));
    }

    /**
     * The page is already on the curve, so the curve button does nothing here.
     */
    @Override
    public void onCurve() {
    }

    @Override
    public PageTab getTab() {
        return PageTab.CURVE;
    }
}
