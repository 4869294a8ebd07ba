package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 当Float窗口销毁时，会调用相应的回调
 */
public interface DismissListener {

    /**
     * 当Float窗口销毁时，会调用相应的回调
     *
     * @param window 参数是对应的Float窗口
     */
    void onDismissed(BaseFloatWindow window);
}
