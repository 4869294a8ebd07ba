/*
 * Receives the network check result and, in every case, tells the loading ring to finish.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import cn.valnetia.gamemaster.netcheck.CheckCallback;
import cn.valnetia.gamemaster.netcheck.CheckResult;

/**
 * 网络检测回调
 */
class NetworkCheckCallback implements CheckCallback {

    final CheckingNetworkState state;

    NetworkCheckCallback(CheckingNetworkState state) {
        this.state = state;
    }

    @Override
    public void onResult(CheckResult r) {
        // A successful result leaves the view's fallbackDesc as it was; only a failure stores its
        // description.
        if (!r.success) {
            state.activity.fallbackDesc = r.desc;
        }
        state.activity.loadingRing.finishLoading();
    }
}
