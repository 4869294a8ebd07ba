package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 设置页显示状态
 */
class SettingsState extends PageState {

    final FloatWindowView activity6;

    public SettingsState(FloatWindowView activity) {
        super(activity);
        activity6 = activity;
    }

    @Override
    public int getStateCode() {
        return 2;
    }

    @Override
    public void onEvent(int event) {
        // Every event only refreshes the network text.
        refresh();
    }

    @Override
    public void onToggle(boolean checked) {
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
    }

    @Override
    public void onDetails() {
        // Accelerating always leads to details. With acceleration off the page goes idle; with it
        // on but on 2G it goes to Ready; otherwise it shows details.
        if (FloatWindowStatus.isAccelerating()) {
            activity6.changeState(new DetailsState(activity6));
        } else if (!AccelTrigger.isAccelOn()) {
            activity6.changeState(new IdleState2(activity6));
        } else if (FloatWindowStatus.is2GNetwork()) {
            activity6.changeState(new ReadyState(activity6));
        } else {
            activity6.changeState(new DetailsState(activity6));
        }

    }

    @Override
    public void onCurve() {
        // Only this case (acceleration on, not accelerating, 2G) goes to Ready. Every other case
        // shows the curve.
        if (!FloatWindowStatus.isAccelerating() && AccelTrigger.isAccelOn() && FloatWindowStatus.is2GNetwork()) {
            activity6.changeState(new ReadyState(activity6));
            // ReadyState reports DETAILS as its tab, so CURVE is selected after the switch.
            activity6.selectTab(PageTab.CURVE);
        } else {
            activity6.changeState(new CurveState(activity6));
        }
    }

    @Override
    public PageTab getTab() {
        return PageTab.SETTINGS;
    }
}
