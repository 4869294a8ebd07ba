package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.event.ProcessObserver;
import com.dalvolin.net.NetManager;

class WindowStatusListener extends ProcessObserver {
    final FloatWindow owner;

    WindowStatusListener(FloatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(long t) {
        // The ring is refreshed before the state reacts, so the state reads the current ringColor.
        owner.refreshRing();
        owner.state.onDelayUpdate(t);
    }

    @Override
    public void onAirplaneMode(boolean turnOn) {
        owner.refreshRing();
        owner.state.onStateToggle(turnOn);
    }

    @Override
    public void onPidChanged(int pid) {
        // The ring is redrawn only if the network type changed. The pid is passed on to the state
        // as its count.
        int t = NetManager.getInstance().getNetworkType2(owner.getContext());
        owner.onTypeChanged(t);
        owner.state.onCountChanged(pid);
    }
}
