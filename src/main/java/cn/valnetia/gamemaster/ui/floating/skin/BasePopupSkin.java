/*
 * Supplies the resource values for the in-game popup panel: its layout, the float button
 * background, and paired normal and current backgrounds for the graph, info and set-up buttons.
 * Subclasses must provide all of these except the short background, which defaults to 0.
 */
package cn.valnetia.gamemaster.ui.floating.skin;

/**
 * 弹出式悬浮窗（游戏内面板）的布局与按钮背景
 */
public abstract class BasePopupSkin {

    /**
     * @return 面板布局
     */
    public abstract int getLayoutRes();

    /**
     * @return 面板的短背景；0 表示没有，保留原背景
     */
    public int getLeftShortBackground() {
        return 0;
    }

    public abstract int getFloatButtonBackground();

    /**
     * @return 按钮不可点时的背景
     */
    public abstract int getButtonBackground();

    public abstract int getButtonGraphBackground();

    public abstract int getButtonGraphCurrentBackground();

    public abstract int getButtonInfoBackground();

    public abstract int getButtonInfoCurrentBackground();

    public abstract int getButtonSetUpBackground();

    public abstract int getButtonSetUpCurrentBackground();
}
