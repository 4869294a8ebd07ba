/*
 * Waits while the network is abnormal and then picks the next state. Delay updates and the
 * periodic reset go through checkState, which chooses 2G, AccelOff or DelayDisplay. A network
 * count change also sends the window to RotatingState when the last delay is -2, a case that
 * checkState does not check. The toggle and flipping are ignored here.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class ConnectingState extends WindowState {

    ConnectingState(FloatWindow owner) {
        super(owner);
    }

    private void checkState() {
        // Nothing changes while the network is still abnormal.
        if (FloatWindowStatus.isNetworkAbnormal()) {
            return;
        }

        if (FloatWindowStatus.is2GNetwork()) {
            owner.setState(new Network2GState(owner));
        } else {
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
        if (FloatWindowStatus.isNetworkAbnormal()) {
            return;
        }

        if (FloatWindowStatus.is2GNetwork()) {
            owner.setState(new Network2GState(owner));
        } else if (AccelManager.getInstance().getLastDelay() == -2L) {
            owner.setState(new RotatingState(owner));
        } else {
            if (!AccelTrigger.isAccelOn()) {
                owner.setState(new AccelOffState(owner));
            } else {
                owner.setState(new DelayDisplayState(owner));
            }
        }
    }

    @Override
    public void onDelayUpdate(long delay) {
        checkState();
    }

    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public void setFlipping(boolean flipping) {
    }

    /**
     * Called on each 3-second tick from FloatWindowHandler, so the window leaves this state even
     * without a network event.
     */
    @Override
    public void onReset() {
        checkState();
    }

}
