/*
 * Page state with code 4 that reports the details tab. Events leave it for Curve or Idle unless
 * the network is normal and still 2G. Any toggle returns to Idle, and the details and curve
 * buttons only select a tab without changing state.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 准备就绪状态
 */
class ReadyState extends PageState {

    ReadyState(FloatWindowView activity) {
        super(activity);
    }

    @Override
    public int getStateCode() {
        return 4;
    }

    @Override
    public void onEvent(int event) {
        // The event value is ignored. On 2G with a normal network, the state stays Ready.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            activity.changeState(new CurveState(activity));
        } else if (!FloatWindowStatus.is2GNetwork()) {
            if (AccelTrigger.isAccelOn()) {
                activity.changeState(new CurveState(activity));
            } else {
                activity.changeState(new IdleState(activity));
            }
        }
    }

    @Override
    public void onToggle(boolean checked) {
        // Any toggle change, on or off, goes to Idle; the checked flag is not consulted.
        activity.changeState(new IdleState(activity));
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
        // Selects the tab visually while the state stays Ready.
        activity.selectTab(PageTab.DETAILS);
    }

    @Override
    public void onCurve() {
        activity.selectTab(PageTab.CURVE);
    }

    @Override
    public PageTab getTab() {
        return PageTab.DETAILS;
    }
}
