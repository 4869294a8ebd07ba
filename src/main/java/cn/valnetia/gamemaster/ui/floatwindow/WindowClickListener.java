/*
 * Toggles the details view on a click: closes it when open, otherwise opens it through dockToEdge.
 * Clicks do nothing once FloatWindow.instance has been cleared.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;

final class WindowClickListener implements View.OnClickListener {
    final FloatWindow owner;

    WindowClickListener(FloatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final FloatWindow myInstance = FloatWindow.instance;
        if (myInstance != null) {
            if (FloatWindowView.isShowing()) {
                FloatWindowView.removeFloatView();
            } else {
                owner.dockToEdge(v, false);
            }
        }
    }
}
