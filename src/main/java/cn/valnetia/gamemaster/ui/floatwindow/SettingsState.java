package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 设置页显示状态
 */
class SettingsState extends PageState {

    public SettingsState(FloatWindowView activity) {
        super(activity);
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
        // An abnormal network always leads to details. With acceleration off the page goes idle;
        // with it on but on 2G it goes to Ready; otherwise it shows details.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            activity.changeState(new DetailsState(activity));
        } else if (!AccelTrigger.isAccelOn()) {
            activity.changeState(new IdleState(activity));
        } else if (FloatWindowStatus.is2GNetwork()) {
            activity.changeState(new ReadyState(activity));
        } else {
            activity.changeState(new DetailsState(activity));
        }

    }

    @Override
    public void onCurve() {
        // Only this case (acceleration on, network normal, 2G) goes to Ready. Every other case
        // shows the curve.
        if (!FloatWindowStatus.isNetworkAbnormal() && AccelTrigger.isAccelOn() && FloatWindowStatus.is2GNetwork()) {
            activity.changeState(new ReadyState(activity));
            // ReadyState reports DETAILS as its tab, so CURVE is selected after the switch.
            activity.selectTab(PageTab.CURVE);
        } else {
            activity.changeState(new CurveState(activity));
        }
    }

    @Override
    public PageTab getTab() {
        return PageTab.SETTINGS;
    }
}
