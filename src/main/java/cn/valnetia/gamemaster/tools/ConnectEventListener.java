/*
 * Bridges connect-delay results and network changes to one TcpConnectTester: each result is
 * appended, then the run either ends and is submitted or another probe is posted one second later.
 */
package cn.valnetia.gamemaster.tools;

import cn.valnetia.gamemaster.event.ProcessObserver;

class ConnectEventListener extends ProcessObserver {
    final TcpConnectTester owner;

    ConnectEventListener(TcpConnectTester owner) {
        this.owner = owner;
    }

    @Override
    public void onTestConnectDelay(boolean success, int delay) {
        this.owner.appendResult(success, delay);
        // retryCount is raised before each probe is sent, so the third result ends the run; counts
        // 1 and 2 post message 1 instead.
        if (this.owner.retryCount >= 3) {
            this.owner.stop();
            this.owner.submit();
        } else if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onNetworkChanged(int netType) {

        // A network type of -1 (disconnected) triggers no test.
        if (netType != -1) {
            this.owner.scheduleTest();
        }
    }
}
