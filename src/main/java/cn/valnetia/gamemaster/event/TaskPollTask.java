/*
 * Runs one poll for TaskMonitor. It compares checkTopApp's result with the stored topApp by
 * reference, posts any change (null included), and then reschedules itself 2 seconds later.
 */
package cn.valnetia.gamemaster.event;

import cn.valnetia.gamemaster.game.GameInfo;

class TaskPollTask implements Runnable {

    final TaskMonitor monitor;

    TaskPollTask(TaskMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {

        GameInfo gameInfo = monitor.checkTopApp();
        if (monitor.topApp != gameInfo) {
            monitor.topApp = gameInfo;
            ObserverNotifier.getInstance().postTopApp(monitor.topApp);
        }
        monitor.handler.postDelayed(this, 2000);
    }
}
