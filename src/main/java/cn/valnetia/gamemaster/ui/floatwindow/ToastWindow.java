/*
 * Non-draggable float window for queued toasts. It does nothing extra when its view is added and
 * returns the context it was built with.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.view.View;

class ToastWindow extends BaseFloatWindow {

    private Context context;

    ToastWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onViewAdded(View view) {
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
