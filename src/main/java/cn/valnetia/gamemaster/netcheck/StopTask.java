/*
 * Queued task that ends the current run through the thread's static instance.
 */
package cn.valnetia.gamemaster.netcheck;

class StopTask implements Runnable {
    @Override
    public void run() {
        NetCheckThread.instance.finishAll();
    }
}
