/*
 * Turns raw touch events on a float window view into drag, click and outside-touch callbacks on
 * its owner BaseFloatWindow. ACTION_DOWN records the start position and time. ACTION_MOVE moves
 * the window by each finger step once a small threshold has been passed. ACTION_UP and
 * ACTION_CANCEL end the gesture with onDragEnd when a drag occurred, then onTouchEnd. A short
 * touch that leaves the window almost where it started also counts as a click.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {

    final BaseFloatWindow owner;
    /**
     * View size measured at construction. A single move step as large as the window in either
     * direction is discarded.
     */
    private final int measuredWidth;
    private final int measuredHeight;
    //手指按下屏幕时的时间
    private long downTime;
    // 当前是否在拖拽中
    private boolean dragging;
    // 曾经是否处于拖拽中（区分一次拖拽操作带来的多次ACTION_MOVE动作）
    private boolean moved;
    //上一次event的坐标，用于计算出手指移动的偏移量
    private float lastRawX, lastRawY;
    //记录touch down的起始坐标
    private int startX, startY;

    public DragTouchListener(BaseFloatWindow owner, View view) {
        this.owner = owner;
        this.measuredWidth = view.getMeasuredWidth();
        this.measuredHeight = view.getMeasuredHeight();
    }

    /**
     * Does nothing unless a DOWN started the gesture and the owner currently allows dragging.
     */
    private void onDragMove(View view, MotionEvent event) {
        if (!this.dragging) {
            return;
        }
        if (!this.owner.isDraggable()) {
            return;
        }
        //获取event的当前坐标
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        //计算移动偏移量
        int deltaX = Math.round(eventX - this.lastRawX);
        int deltaY = Math.round(eventY - this.lastRawY);
        // A step of a full window width or height is dropped before lastRawX and lastRawY are
        // updated. For example, with a 100 px wide window a 100 px jump is ignored, and the next
        // step is measured from the older point.
        if (deltaX >= this.measuredWidth || deltaX <= -this.measuredWidth || deltaY >= this.measuredHeight || deltaY <= -this.measuredHeight) {
            return;
        }
        // Updated even when the step turns out too small to move, so sub-threshold steps do not
        // add up. Three 3 px steps never start a drag.
        this.lastRawX = eventX;
        this.lastRawY = eventY;
        boolean isMove;
        // Before a drag starts, a step must reach 5 px on some axis, so dx=3 and dy=4 is not
        // enough. After the drag starts, any nonzero step moves the window.
        if (this.moved) {
            isMove = deltaX != 0 || deltaY != 0;
        } else {
            isMove = deltaX >= 5 || deltaX <= -5 || deltaY >= 5 || deltaY <= -5;
        }
        if (!isMove) {
            return;
        }
        if (!this.moved) {
            this.moved = true;
            this.owner.onDragStart();
        }
        // moveTo clamps the position to the screen, so the window can stop at an edge while the
        // finger keeps moving.
        this.owner.moveTo(this.owner.layoutParams.x + deltaX, this.owner.layoutParams.y + deltaY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { // 开始拖拽
                this.dragging = true;
                this.downTime = SystemClock.elapsedRealtime();
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                // Window position at DOWN, compared on UP to tell a click from a drag.
                this.startX = this.owner.getX();
                this.startY = this.owner.getY();
                this.owner.onTouchStart();
            }
            return true;
            case MotionEvent.ACTION_MOVE: { // 拖拽进行中
                onDragMove(view, event);
            }
            return true;
            case MotionEvent.ACTION_UP: { // 拖拽结束（可能没有移动，是点击操作）
                this.dragging = false;
                if (this.moved) { //如果曾经处于拖拽状态
                    this.moved = false; //标志拖拽状态结束
                    this.owner.onDragEnd();
                }
                //如果按下不超过300ms，并且移动距离不超过10
                long duration = SystemClock.elapsedRealtime() - this.downTime;
                // A click needs at most 300 ms since DOWN and a window shift of no more than 10 px
                // on each axis. A 250 ms tap that nudged the window 6 px still counts as a click.
                // The window's movement is measured, not the finger's.
                if (duration <= 300) {
                    int distanceX = this.startX - this.owner.getX();
                    if (distanceX <= 10 && distanceX >= -10) {
                        int distanceY = this.startY - this.owner.getY();
                        if (distanceY <= 10 && distanceY >= -10) {
                            view.performClick();
                            // The click point is given relative to the window's top-left corner
                            // and is reported after performClick.
                            this.owner.onClickAt((int) event.getRawX() - this.owner.getX(), (int) event.getRawY() - this.owner.getY());
                        }
                    }
                }
                this.owner.onTouchEnd();
            }

            return true;
            case MotionEvent.ACTION_CANCEL: { // 拖拽强制结束
                this.dragging = false;
                // Ends the drag and the touch as ACTION_UP does, without a click.
                if (this.moved) {
                    this.moved = false;
                    this.owner.onDragEnd();
                }
                this.owner.onTouchEnd();
            }
            return true;
            // These events arrive because showWithSize sets FLAG_WATCH_OUTSIDE_TOUCH on the
            // window.
            case MotionEvent.ACTION_OUTSIDE: { // 触摸到窗口外部
                this.owner.onOutsideTouch();
            }
            return true;
            default:
                break;
        }
        // Actions not listed above return false, so the view does not consume them.
        return false;
    }

}
