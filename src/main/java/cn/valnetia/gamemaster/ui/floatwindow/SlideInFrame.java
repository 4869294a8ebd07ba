/*
 * Animation frame for a result card over 300 ms. Sliding in widens the card from the patch width
 * to the full view width, and sliding out narrows it back. The card is anchored to the left edge
 * when side is 0 and to the right edge otherwise. When time is up it hands the card to
 * TextFlipFrame after sliding in, or to a StaticFrame holding the final bounds after sliding out.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * 结果卡片滑入或滑出
 */
class SlideInFrame extends AnimFrame {

    private final Rect bounds = new Rect();
    private final ResultCardView view;
    private final ResultStatus status;
    private final NinePatch patch;
    private final int patchWidth;
    private final boolean slideIn;
    private long startTime;

    SlideInFrame(ResultCardView view, ResultStatus status, boolean slideIn) {
        super(view);
        this.view = view;
        this.status = status;
        this.slideIn = slideIn;
        // The nine-patch is picked once from the status: FAIL uses the fail patch, and every other
        // status uses the success patch.
        this.patch = status == ResultStatus.FAIL ? view.failPatch : view.successPatch;
        this.patchWidth = patch.getWidth();
    }

    @Override
    void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    void draw(Canvas canvas) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - this.startTime;
        int offset = view.width - patchWidth;
        if (diff < 300L) {
            // Linear progress: with a 400 px view and a 100 px patch the full offset is 300, so at
            // 150 ms it is 150, and from 300 ms on it stays 300.
            offset = (int) (offset * diff / 300L);
        }
        int edge;
        if (this.slideIn) {
            edge = offset + this.patchWidth;
        } else {
            // Sliding out runs the same offset backwards, so edge goes from the full width down to
            // the patch width.
            edge = view.width - offset;
        }
        if (view.side == 0) {
            this.bounds.set(0, 0, edge, view.height);
        } else {
            this.bounds.set(view.width - edge, 0, view.width, view.height);
        }
        Bitmap icon;
        if (this.status == ResultStatus.FAIL) {
            icon = view.failIcon;
        } else {
            // Non-fail cards show the first loading-icon frame while sliding.
            icon = view.loadingIcons.frameAt(0);
        }
        view.drawCard(canvas, patch, icon, bounds);
        // The frame is swapped only after this frame's card is drawn, so the StaticFrame keeps the
        // bounds drawn last.
        if (diff >= 300L) {
            if (this.slideIn) {
                view.setFrame(new TextFlipFrame(this.view));
            } else {
                view.setFrame(new StaticFrame(this.view, patch, icon, bounds));
            }
        }
    }
}
