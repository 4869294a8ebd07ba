package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * Window type.
 */
public enum WindowType {
    /**
     * Toast like.
     */
    TOAST,
    /**
     * Dialog like, notified of outside touches.
     */
    DIALOG,
    /**
     * Dragging ok
     */
    DRAGGED,
}
