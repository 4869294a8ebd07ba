/*
 * Passes each notified NetState to the owner view's delay chart with setState(s, true); the cast
 * requires the notification argument to be a NetState.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import java.util.Observable;
import java.util.Observer;

import cn.valnetia.gamemaster.state.NetState;

class StateObserver implements Observer {
    final FloatWindowView owner;

    StateObserver(FloatWindowView owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        NetState s = (NetState) arg;
        owner.delayChart.setState(s, true);
    }
}
