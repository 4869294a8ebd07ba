/*
 * Called by Switch.setChecked only when the checked state really changes.
 */
package cn.valnetia.gamemaster.ui.view;

/**
 * 开关状态改变后的回调
 */
public interface SwitchCheckListener {
    void onCheckedChanged(Switch switchView, boolean isChecked);
}
