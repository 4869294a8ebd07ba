/*
 * When a queued toast window is dismissed, clears the active slot and shows the next pending toast
 * using the dismissed window's context.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

class ToastDismissListener implements DismissListener {

    final ToastQueue manager;

    ToastDismissListener(ToastQueue manager) {
        this.manager = manager;
    }

    @Override
    public void onDismissed(BaseFloatWindow view) {
        ToastQueue.current = null;
        // poll gives null on an empty queue, which leaves no toast active.
        ToastQueue next = (ToastQueue) ToastQueue.pending.poll();
        if (next != null) {
            next.showNow(manager.window.getContext());
        }
    }

}
