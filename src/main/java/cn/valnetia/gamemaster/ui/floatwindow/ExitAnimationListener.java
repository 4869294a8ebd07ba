/*
 * After the exit animation finishes, replaces the float window with a new one for the same game
 * package. The new window is placed at the top of the saved position stack, or at the current
 * position when the stack is empty.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.animation.Animation;

/**
 * 执行浮动窗口的退出动画
 */
class ExitAnimationListener implements Animation.AnimationListener {
    final FloatWindow owner;

    ExitAnimationListener(FloatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Point startPoint;
        // Context, package and start point are read before removeFloatView, whose dismiss may pop
        // pointStack.
        final Context c = owner.getContext();
        final String pkg = owner.gameInfo.getPackageName();
        if (owner.pointStack.empty()) {
            startPoint = new Point(owner.getX(), owner.getY());
        } else {
            startPoint = (Point) owner.pointStack.peek();
        }
        FloatWindow.removeFloatView();
        FloatWindow.show(
                c,
                pkg,
                startPoint.x,
                startPoint.y,
                true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
