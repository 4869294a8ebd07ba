/*
 * Page state with code 3 that runs a network check. On entry it disables the buttons and, unless
 * the view is already dirty, shows a checking message, starts the loading ring and the check
 * thread, and registers a listener for when the ring completes. Every other callback does nothing,
 * and it reports no tab.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;

import cn.valnetia.gamemaster.netcheck.NetCheckThread;

/**
 * 网络检测状态
 */
class CheckingNetworkState extends PageState {

    CheckingNetworkState(FloatWindowView activity) {
        super(activity);
    }

    @Override
    public int getStateCode() {
        return 3;
    }

    @Override
    public void onEvent(int event) {
    }

    @Override
    public void onToggle(boolean checked) {
    }

    @Override
    public void onEnter() {
        activity.setButtonsEnabled(false);
        // The dirty flag on the shared view keeps a repeated entry from starting a second check,
        // and this state never clears it.
        if (!activity.dirty) {
            activity.dirty = true;
            activity.exceptionText.setVisibility(View.VISIBLE);
            activity.exceptionText.setText("正在检查网络...");
            activity.loadingRing.startLoading();
            NetCheckThread.start(new NetworkCheckCallback(this));
            // NetworkCheckCallback finishes the loading ring when the check returns, and this
            // listener then reports the result and leaves the checking state.
            activity.loadingRing.setOnCompleteListener(new NetworkCompleteListener(this));
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onSettings() {
    }

    @Override
    public void onDetails() {
    }

    @Override
    public void onCurve() {
    }

    @Override
    public PageTab getTab() {
        return null;
    }
}
