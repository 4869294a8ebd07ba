/*
 * Mutable line of toast content: its text and whether it shows as success or failure.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

public class ToastItem {
    public ResultStatus result;
    public String text;
}
