package cn.valnetia.gamemaster.tools;

import cn.valnetia.gamemaster.event.ProcessObserver;

class ConnectEventListener extends ProcessObserver {
    final TcpConnectTester owner;

    ConnectEventListener(TcpConnectTester owner) {
        this.owner = owner;
    }

    @Override
    public void onProxyChanged(boolean success, int delay) {
        this.owner.appendResult(success, delay);
        if (this.owner.retryCount >= 3) {
            this.owner.stop();
            this.owner.submit();
        } else if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onPidChanged(int pid) {

        // A pid of -1 triggers no test.
        if (pid != -1) {
            this.owner.scheduleTest();
        }
    }
}
