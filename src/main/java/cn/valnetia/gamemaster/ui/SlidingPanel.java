/*
 * Slides a view vertically in fixed steps and resizes it as it moves, so its bottom stays at the
 * parent's bottom. A caller picks a direction with collapse or expand, sets the distance with
 * setTargetY, then calls advance repeatedly until it returns false. scrollTo jumps straight to a
 * position and does not touch the step counters.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.view.ViewGroup;

import cn.valnetia.gamemaster.mf.R;

/**
 * 幻灯式面板
 */
final class SlidingPanel {

    private final View view;
    /**
     * Length of one advance step in pixels, taken from the space_size_10 dimension.
     */
    private final float stepSize;
    private SlideDirection slideDirection = SlideDirection.up;
    /**
     * Distance already moved since the last direction change; advance compares it with
     * targetOffset.
     */
    private float currentOffset;
    private int targetOffset;
    // 缓存的父容器高度，首次移动时取得
    private int parentHeight;

    SlidingPanel(View view) {
        this.view = view;
        this.stepSize = view.getResources().getDimension(R.dimen.space_size_10);
    }

    private void moveTo(float y, float panelHeight) {
        // A y of zero or less leaves the view's position unchanged, but the height is still set
        // from the given value.
        if (y > 0) {
            this.view.setY(y);
        }
        setPanelHeight(panelHeight);
    }

    private void setDirection(SlideDirection direction) {
        this.slideDirection = direction;
        // Resetting the moved distance starts a new slide, so collapse or expand must come before
        // that slide's advance calls.
        this.currentOffset = 0;
    }

    private void setTargetOffset(int targetOffset) {
        this.targetOffset = targetOffset;
    }

    private void slide(float stepSize) {
        switch (this.slideDirection) {
            case up:
                moveBy(-stepSize);
                break;
            case down:
                moveBy(stepSize);
                break;
            default:
                moveBy(stepSize);
                break;
        }
    }

    private void moveBy(float stepSize) {
        // Zero means the height is not cached yet; a parent that still measures zero is measured
        // again on the next move.
        if (0 == this.parentHeight) {
            this.parentHeight = getParentHeight();
        }
        float y = this.getCurrentY() + stepSize;
        // The height is the parent height minus the new top. For example, a parent of 1000 and a y
        // of 300 give a 700-pixel panel.
        moveTo(y, this.parentHeight - y);
    }

    private int getParentHeight() {
        View parent = (View) this.view.getParent();
        return parent.getMeasuredHeight();
    }

    final float getCurrentY() {
        return this.view.getY();
    }

    public View getView() {
        return view;
    }

    public void scrollTo(float y) {
        // Before any move the parent height is not cached yet.
        if (0 == this.parentHeight) {
            this.parentHeight = getParentHeight();
        }
        moveTo(y, this.parentHeight - y);
    }

    public void setTargetY(int y) {
        // Only the distance is kept. The direction comes from collapse or expand, so a target
        // above or below the view gives the same offset.
        int value = (int) Math.abs(this.view.getY() - y);
        setTargetOffset(value);
    }

    public void collapse() {
        setDirection(SlideDirection.up);
    }

    public void setPanelHeight(float panelHeight) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = (int) panelHeight;
        this.view.setLayoutParams(layoutParams);
    }

    public void expand() {
        setDirection(SlideDirection.down);
    }

    public boolean advance() {
        if (this.currentOffset == this.targetOffset) {
            return false;
        }
        float step;
        // The last step is shortened to land exactly on the target. With a 10-pixel step and a
        // target of 25, the steps are 10, 10 and 5, and the next call returns false.
        if (this.currentOffset + this.stepSize > this.targetOffset) {
            step = this.targetOffset - this.currentOffset;
            this.currentOffset = this.targetOffset;
        } else {
            step = this.stepSize;
            this.currentOffset += step;
        }
        this.slide(step);
        return true;
    }
}
