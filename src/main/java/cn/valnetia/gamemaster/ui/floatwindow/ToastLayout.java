/*
 * Pairs a toast's screen rectangle with a flag saying whether it fills the screen.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Rect;

class ToastLayout {

    public final boolean fullScreen;
    public final Rect rect;

    public ToastLayout(Rect rect, boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        this.rect = rect;
    }

}
