/*
 * Forwards process events to the owner's current page. Delay updates refresh it, start and finish
 * toggle it on and off, and network changes pass along the network type.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.event.ProcessObserver;

class ToastOverlayListener extends ProcessObserver {

    final FloatWindowView owner;

    ToastOverlayListener(FloatWindowView owner) {
        this.owner = owner;
    }

    @Override
    public void onGameDelay(long delay) {
        owner.currentPage.refresh();
    }

    @Override
    public void onStart() {
        owner.currentPage.onToggle(true);
    }

    @Override
    public void onNetworkChanged(int netType) {
        owner.currentPage.onEvent(netType);
    }

    @Override
    public void onFinish() {
        owner.currentPage.onToggle(false);
    }

}
