/*
 * Base for one step of the toast animation. draw records the time of the first draw, passes the
 * elapsed milliseconds to drawFrame and asks the owner ToastView to schedule the next redraw. A
 * negative return from drawFrame ends the step, which draw reports as false so ToastView moves on
 * to the next frame.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Canvas;
import android.os.SystemClock;

abstract class ToastFrame {

    final ToastView owner;

    /**
     * Boxed so that null means not yet started; set on the first draw.
     */
    private Long startTime;

    ToastFrame(ToastView owner) {
        this.owner = owner;
    }

    /**
     * @param canvas  画布，底图
     * @param width   宽度，画布宽度
     * @param height  高度，画布高度
     * @param elapsed 已经过去的时间，毫秒
     * @return 下次动画等待的时间，负数-结束动画，0-立即进行下一帧；正数-在该毫秒后进行下一帧
     */
    protected abstract long drawFrame(Canvas canvas, int width, int height, long elapsed);

    public final boolean draw(Canvas canvas) {
        if (this.startTime == null) {
            this.startTime = SystemClock.elapsedRealtime();
        }
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        long nextTime = drawFrame(canvas, canvas.getWidth(), canvas.getHeight(), elapsed);
        // A finished step still schedules a redraw with no delay, so the next frame starts at
        // once.
        this.owner.scheduleNext(nextTime < 0 ? 0 : nextTime);

        return nextTime >= 0;
    }
}
