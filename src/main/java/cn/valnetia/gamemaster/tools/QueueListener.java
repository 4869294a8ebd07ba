package cn.valnetia.gamemaster.tools;

import com.dalvolin.net.NetManager;

import cn.valnetia.gamemaster.event.ProcessObserver;

/**
 * On each network change, sends one queued request if the network is connected.
 */
class QueueListener extends ProcessObserver {

    final RequestQueue owner;

    QueueListener(RequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onNetworkChanged(int netType) {
        if (NetManager.getInstance().isConnected()) {
            owner.processNext();
        }
    }
}
