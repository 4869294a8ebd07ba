package cn.valnetia.gamemaster.tools;

import com.dalvolin.net.NetManager;

import cn.valnetia.gamemaster.event.ProcessObserver;

/**
 * On each pid change, sends one queued request if the network is connected.
 */
class QueueListener extends ProcessObserver {

    final RequestQueue owner;

    QueueListener(RequestQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onPidChanged(int pid) {
        if (NetManager.getInstance().isConnected()) {
            owner.processNext();
        }
    }
}
