package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

/**
 * 准备就绪状态
 */
class ReadyState extends PageState {

    final FloatWindowView activity2;

    ReadyState(FloatWindowView activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public int getStateCode() {
        return 4;
    }

    @Override
    public void onEvent(int event) {
        // The event value is ignored. On 2G without acceleration, the state stays Ready.
        if (FloatWindowStatus.isAccelerating()) {
            activity2.changeState(new CurveState(activity2));
        } else if (!FloatWindowStatus.is2GNetwork()) {
            if (AccelTrigger.isAccelOn()) {
                activity2.changeState(new CurveState(activity2));
            } else {
                activity2.changeState(new IdleState2(activity2));
            }
        }
    }

    @Override
    public void onToggle(boolean checked) {
        // Any toggle, on or off, drops back to idle.
        activity2.changeState(new IdleState2(activity2));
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
        activity2.changeState(new SettingsState(activity2));
    }

    @Override
    public void onDetails() {
        // Details and curve only switch the visible tab; the state stays Ready.
        activity2.selectTab(PageTab.DETAILS);
    }

    @Override
    public void onCurve() {
        activity2.selectTab(PageTab.CURVE);
    }

    @Override
    public PageTab getTab() {
        return PageTab.DETAILS;
    }
}
