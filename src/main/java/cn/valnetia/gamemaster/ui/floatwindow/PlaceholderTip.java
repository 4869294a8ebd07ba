/*
 * An empty, non-draggable floating window with no view setup, tracked through one static INSTANCE
 * that both removeFloatView and dismiss clear.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.view.View;

/**
 * 占位窗口
 */
public class PlaceholderTip extends BaseFloatWindow {

    //===实现父类方法

    @Override
    protected void onViewAdded(View view) {
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected void dismiss() {
        super.dismiss();
        // Checks identity so dismissing an older window does not drop the reference to a newer
        // one.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    //===静态方法

    public static void removeFloatView() {
        if (INSTANCE != null) {
            INSTANCE.dismiss();
            INSTANCE = null;
        }
    }

    //===私有字段/方法

    private static PlaceholderTip INSTANCE;

    //===构造方法

    protected PlaceholderTip() {
        super(null);
    }

}
