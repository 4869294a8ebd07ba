package cn.valnetia.gamemaster;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.monitor.DelayMonitor;
import cn.valnetia.gamemaster.monitor.DelayReporter;

class DelayMonitorListener extends ProcessObserver {

    /**
     * Runs for the uid of the game on top and stops when none is on top. Every game delay is
     * forwarded regardless.
     */
    private final DelayMonitor monitor = new DelayMonitor(new NetworkAvailableChecker(), DelayReporter.getInstance());

    @Override
    public void onGameDelay(long delay) {
        monitor.onGameDelay(delay);
    }

    @Override
    public void onTopAppChanged(GameInfo task) {
        if (task != null) {
            monitor.start(task.getUid());
        } else {
            monitor.stop();
        }
    }

}
