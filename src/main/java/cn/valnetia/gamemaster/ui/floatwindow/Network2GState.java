package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class Network2GState extends WindowState {

    Network2GState(FloatWindow owner) {
        super(owner);
    }

    private void switchState() {
        // Leaves only when the network is abnormal or no longer 2G. Otherwise the window
        // stays on 2G.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            owner.setState(new ConnectingState(owner));
        } else if (!FloatWindowStatus.is2GNetwork()) {
            if (!AccelTrigger.isAccelOn()) {
                owner.setState(new AccelOffState(owner));
            } else {
                owner.setState(new DelayDisplayState(owner));
            }
        }
    }

    @Override
    public void onStateToggle(boolean off) {
        // empty
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onCountChanged(int count) {
        switchState();
    }

    @Override
    public void onDelayUpdate(long delay) {
        // Only an abnormal network moves the window out of the 2G state on a delay update.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            owner.setState(new ConnectingState(owner));
        }
    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public void setFlipping(boolean flipping) {
    }

    @Override
    public void onReset() {
        switchState();
    }
}
