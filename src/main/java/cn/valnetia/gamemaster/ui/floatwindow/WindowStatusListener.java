package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.event.ProcessObserver;
import com.dalvolin.net.NetManager;

class WindowStatusListener extends ProcessObserver {
    final FloatWindow owner;

    WindowStatusListener(FloatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onGameDelay(long delay) {
        // The ring is refreshed before the state reacts, so the state reads the current ringColor.
        owner.refreshRing();
        owner.state.onDelayUpdate(delay);
    }

    @Override
    public void onAirplaneMode(boolean turnOn) {
        owner.refreshRing();
        owner.state.onStateToggle(turnOn);
    }

    @Override
    public void onNetworkChanged(int netType) {
        // The ring is redrawn only if the network type changed. The network type is passed on to
        // the state as its count.
        int t = NetManager.getInstance().getNetworkType(owner.getContext());
        owner.onTypeChanged(t);
        owner.state.onCountChanged(netType);
    }
}
