/*
 * Holds the shared state for game-start toasts: the active progress state, the per-package shown
 * records keyed by package name, and one lazily registered listener.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import java.util.HashMap;

import cn.valnetia.gamemaster.event.ObserverNotifier;

public class GameStartManager {

    private static GameStartListener listener;

    static BoostProgressState current;

    static HashMap shownMap = new HashMap();

    public static void ensureListener() {
        // Registers the listener once. Later calls do nothing.
        if (listener == null) {
            listener = new GameStartListener();
            ObserverNotifier.getInstance().addObserver(listener);
        }
    }

}
