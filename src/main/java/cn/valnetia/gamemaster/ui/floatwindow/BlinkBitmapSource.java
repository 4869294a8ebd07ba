/*
 * Alternates between two bitmaps by elapsed real time, so repeated calls make them blink.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.os.SystemClock;

final class BlinkBitmapSource {

    private final Bitmap first;
    private final Bitmap second;

    private boolean showFirst;
    private long lastSwitchTime;

    public BlinkBitmapSource(Bitmap first, Bitmap second) {
        this.first = first;
        this.second = second;
    }

    public Bitmap nextBitmap() {
        long now = SystemClock.elapsedRealtime();
        // Flips only when at least 100 ms have passed since the last flip. Because lastSwitchTime
        // starts at 0, the first call flips and returns first.
        if (now - lastSwitchTime >= 100L) {
            lastSwitchTime = now;
            showFirst = !showFirst;
        }
        return showFirst ? first : second;
    }

}
