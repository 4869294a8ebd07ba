package cn.valnetia.gamemaster.ui.view;

/**
 * 用户点开关、状态改变之前的询问
 */
public interface SwitchBeforeCheckListener {
    /**
     * @param isChecked 将要变成的状态
     * @return false时不改变
     */
    boolean onBeforeCheckChange(Switch switchView, boolean isChecked);
}
