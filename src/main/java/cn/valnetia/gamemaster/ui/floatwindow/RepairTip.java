/*
 * A non-draggable window that hosts a RepairProgressView, centred horizontally a third of the way
 * down the screen. At most one is held in the static instance: show creates it and hides the main
 * FloatWindow, updateState passes stage changes to the view, and dismiss shows the FloatWindow
 * again and clears the instance. The window closes when handleClick accepts a click or when the
 * view reports it has finished through RepairTipFinishListener.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import com.dalvolin.utils.ScreenUtils;

/**
 * 提示正在修复游戏连接的窗口
 */
public class RepairTip extends BaseFloatWindow {

    private static RepairTip instance;

    private RepairProgressView tip;

    private int marginX;

    private int marginY;

//========实现父类方法

    @Override
    protected void onViewAdded(View view) {
    }

    @Override
    protected void onClickAt(int x, int y) {
        super.onClickAt(x, y);
        // A click that arrives after the tip was removed is ignored.
        if (instance != null) {
            // handleClick returning true means the click hit a spot that closes the tip.
            if (tip.handleClick(x, y)) {
                instance.dismiss();
            }
        }
    }

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    protected void dismiss() {
        super.dismiss();
        // Reverses the GONE set in show, so the main floating window returns whenever the tip
        // closes.
        FloatWindow.adjustVisibility(View.VISIBLE);
        instance = null;
    }

//========静态方法

    public static RepairTip show(Context context, String gameLabel) {
        // A second call returns the existing window unchanged, and its gameLabel is not used.
        if (instance == null) {
            instance = new RepairTip(context, gameLabel);
            instance.setVisibility(View.VISIBLE);
            FloatWindow.adjustVisibility(View.GONE);
        }
        return instance;
    }

    public static void updateState(int stage, boolean success) {
        if (instance != null) {
            // Does nothing while no tip is open, so callers need not check isShowing first.
            instance.tip.setStage(stage, success);
        }
    }

    public static boolean isShowing() {
        return instance != null;
    }

    public static void removeFloatView() {
        // instance is cleared before dismiss, so a removeFloatView reached again during dismiss
        // finds null and returns.
        RepairTip tmp = instance;
        if (tmp != null) {
            instance = null;
            tmp.dismiss();
        }
    }

//======私有方法

    private RepairTip(Context context, String gameLabel) {
        super(context);
        tip = new RepairProgressView(context, gameLabel);
        tip.setOnFinishListener(new RepairTipFinishListener(this));

        computeMargins(context);
        // The window is shown during construction, so show only has to set its visibility.
        this.show(WindowType.DRAGGED, tip, marginX, marginY);
    }

    private void computeMargins(Context context) {
        Point screenSize = ScreenUtils.getScreenSize(context);
        Resources r = context.getResources();
        final int repairTipWidth = r.getDimensionPixelSize(R.dimen.space_size_310);
        // Centres the tip horizontally; e.g. screen width 1080 and tip width 620 give a left of
        // 230.
        marginX = (screenSize.x - repairTipWidth) / 2;
        // The top sits a third of the way down; e.g. a screen height of 1920 gives 640.
        marginY = screenSize.y / 3;
    }

}
