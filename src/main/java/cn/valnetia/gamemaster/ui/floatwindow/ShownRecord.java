/*
 * Per-package record of when a game-start toast was last allowed and whether one was shown during
 * the current visit.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class ShownRecord {

    public long timeMillis;

    public boolean shown;

    public ShownRecord(long timeMillis, boolean shown) {
        this.timeMillis = timeMillis;
        this.shown = shown;
    }

}
