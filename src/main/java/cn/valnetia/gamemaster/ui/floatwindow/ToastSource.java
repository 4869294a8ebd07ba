/*
 * Supplies toast lines by position and reports whether a position's content is ready to show.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

public interface ToastSource {

    ToastItem getItem(int position);

    boolean isReady(int position);

}
