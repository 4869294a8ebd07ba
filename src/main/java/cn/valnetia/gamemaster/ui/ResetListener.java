/*
 * Posts network type 888 and then a refresh through ObserverNotifier on each click; the stored
 * activity is not used.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.event.ObserverNotifier;

/**
 * 发送测试网络类型并刷新的按钮侦听器
 */
class ResetListener implements View.OnClickListener {

    final ActivityDebugger debugger;

    ResetListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onClick(View v) {
        ObserverNotifier.getInstance().postNetworkType(888);
        ObserverNotifier.getInstance().postRefresh();
    }
}
