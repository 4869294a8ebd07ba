/*
 * Handler whose messages act on the view given at construction, held through WeakHandler.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.dalvolin.common.WeakHandler;

final class ToastViewHandler extends WeakHandler {

    public ToastViewHandler(View view) {
        super(view);
    }

    @Override
    protected void onMessage(Object ref, Message msg) {
        handleViewMessage((View) ref, msg);
    }

    /**
     * 在View内部的Handler中被调用
     */
    protected void handleViewMessage(View view, Message msg) {
        // Message code 1 removes the view from the window manager and then notifies
        // ToastWindowManager. Code 2 forces a redraw. Other codes are ignored.
        switch (msg.what) {
            case 1:
                WindowManager windowMgr =
                        (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowMgr.removeView(view);
                ToastWindowManager.onDismissed();
                break;
            case 2:
                view.invalidate();
                break;
        }
    }
}
