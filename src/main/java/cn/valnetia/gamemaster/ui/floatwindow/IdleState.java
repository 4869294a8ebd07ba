/*
 * Idle page of the details view: entering or refreshing only updates the network text. A checked
 * toggle moves to CurveState and the settings action moves to SettingsState, while events, details
 * and curve actions are ignored. It reports state code 0 and the DETAILS tab.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 空闲状态
 */
class IdleState extends PageState {

    IdleState(FloatWindowView activity) {
        super(activity);
    }

    @Override
    public int getStateCode() {
        return 0;
    }

    @Override
    public void onEvent(int event) {
    }

    @Override
    public void onToggle(boolean checked) {
        if (checked) {
            activity.changeState(new CurveState(activity));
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
    }

    @Override
    public void onCurve() {
    }

    @Override
    public PageTab getTab() {
        return PageTab.DETAILS;
    }
}
