/*
 * Runs when the network-check loading ring completes. It stops the check thread, shows the stored
 * fallback description, records it as a statistic event, and leaves the checking state for Curve
 * if acceleration is on or for Idle otherwise.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.netcheck.NetCheckThread;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.view.CompleteListener;

/**
 * 网络检测完成监听器
 */
class NetworkCompleteListener implements CompleteListener {

    final CheckingNetworkState state;

    NetworkCompleteListener(CheckingNetworkState state) {
        this.state = state;
    }

    @Override
    public void onComplete() {
        NetCheckThread.stopCheck();
        AccelManager manager = AccelManager.getInstance();
        long ping = manager.getLastDelay();
        // With the generic unknown-problem text and a last delay of at least 2000 ms, the text is
        // narrowed to a high-latency message; e.g. a 2500 ms ping changes it, a 1500 ms ping does
        // not.
        if (ping >= 2000L && "未知网络问题".equals(state.activity.fallbackDesc)) {
            state.activity.fallbackDesc = "网络延迟过高";
        }
        state.activity.exceptionText.setText(state.activity.fallbackDesc);
        String statDesc;
        // The statistic records a no-result label for the generic text and the actual description
        // otherwise, while the screen still shows the generic text.
        if ("未知网络问题".equals(state.activity.fallbackDesc)) {
            statDesc = "无结果返回";
        } else {
            statDesc = state.activity.fallbackDesc;
        }
        StatisticDefault.addEvent(AppMain.getContext(), StatisticEvent.NETWORK_CHECK, statDesc);
        if (!AccelTrigger.isAccelOn()) {
            state.activity.changeState(new IdleState(state.activity));
        } else {
            state.activity.changeState(new CurveState(state.activity));
        }
    }
}
