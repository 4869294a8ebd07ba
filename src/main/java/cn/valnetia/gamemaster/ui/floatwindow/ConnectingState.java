package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

class ConnectingState extends WindowState {
    final FloatWindow owner4;

    ConnectingState(FloatWindow owner) {
        super(owner);
        this.owner4 = owner;
    }

    private void checkState() {
        // Nothing changes while acceleration is still running.
        if (FloatWindowStatus.isAccelerating()) {
            return;
        }

        if (FloatWindowStatus.is2GNetwork()) {
            owner4.setState(new IdleState(owner4));
        } else {
            if (!AccelTrigger.isAccelOn()) {
                owner4.setState(new CountdownState(owner4));
            } else {
                owner4.setState(new DelayDisplayState(owner4));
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
        if (FloatWindowStatus.isAccelerating()) {
            return;
        }

        if (FloatWindowStatus.is2GNetwork()) {
            owner4.setState(new IdleState(owner4));
        } else if (AccelManager.getInstance().getLastDelay() == -2L) {
            owner4.setState(new RotatingState(owner4));
        } else {
            if (!AccelTrigger.isAccelOn()) {
                owner4.setState(new CountdownState(owner4));
            } else {
                owner4.setState(new DelayDisplayState(owner4));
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

    @Override
    public void onReset() {
        checkState();
    }

}
