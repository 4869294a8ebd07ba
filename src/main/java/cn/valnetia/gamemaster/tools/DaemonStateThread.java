/*
 * Refreshes RootUtil.daemonRunning with a daemon check on its own thread.
 */
package cn.valnetia.gamemaster.tools;

class DaemonStateThread extends Thread {
    DaemonStateThread() {
    }

    @Override
    public void run() {
        RootUtil.daemonRunning = RootUtil.isDaemonRunning();
    }
}
