package cn.valnetia.gamemaster.monitor;

import static org.junit.Assert.assertEquals;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.netdelay.NetDelayData;
import cn.valnetia.gamemaster.state.NetState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The monitor DelayMonitorListener builds is the one the float panel observes: delay ticks of the
 * game on top, while the network is usable, reach its observers on the main thread and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayMonitorTest {

    private boolean available = true;

    @Test
    public void delaysOfTheGameOnTopReachThePanel() {
        // DelayMonitorListener's field
        DelayMonitor monitor = new DelayMonitor(() -> available, DelayReporter.getInstance());
        List<NetState> seen = new ArrayList<>();
        DelayMonitor.getInstance().addObserver((o, arg) -> seen.add((NetState) arg)); // FloatWindowView.show

        monitor.onGameDelay(50); // no game on top yet
        monitor.start(10086); // onTopAppChanged(game)
        monitor.onGameDelay(80);
        available = false;
        monitor.onGameDelay(90);
        available = true;
        monitor.onGameDelay(-1);
        Host.idle(0);

        assertEquals(2, seen.size());
        assertEquals(80, seen.get(0).delay);
        NetDelayData history = DelayMonitor.getInstance().getHistory(null);
        assertEquals(2, history.getCount());
        assertEquals(-1, history.getDelay(1));
    }
}
