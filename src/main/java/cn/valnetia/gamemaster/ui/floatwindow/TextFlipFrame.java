/*
 * Animation frame that shows a result card at full size and steps through its toast texts. For the
 * first 200 ms of each text it crossfades the text in from below while the previous text fades out
 * upward. The text then stays until at least 1000 ms have passed and the toast list reports the
 * current index ready. A null text ends the run by sliding the card out. The patch and text colour
 * follow the current item's result, and the loading icon advances one frame per 200 ms.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * 文字滚动
 */
class TextFlipFrame extends AnimFrame {

    private final Rect bounds;
    private final float textY;
    private final ResultCardView view;

    private ToastItem info;
    private String prevText;
    private int index;
    private long startTime;
    private NinePatch patch;

    TextFlipFrame(ResultCardView view) {
        super(view);
        this.view = view;
        this.bounds = new Rect(0, 0, view.width, view.height);
        // The text baseline sits textOffset above the card's bottom edge.
        this.textY = view.height - view.textOffset;
    }

    private float measureX(String text, Paint paint) {
        // Centres text horizontally; e.g. 120 px of text in a 400 px card starts at x 140.
        return (view.width - paint.measureText(text)) * 0.5f;
    }

    private void drawText(Canvas canvas, String text) {
        if (text != null) {
            view.paint.setAlpha(0xff);
            canvas.drawText(text, measureX(text, view.paint), textY, view.paint);
        }
    }

    private void drawCrossfade(Canvas canvas, String text, String prevText, float pos) {
        // pos runs from 0 to 1; at 0.5 the old text is drawn at alpha 128 half a textOffset above
        // the baseline, and the new one at alpha 127 half a textOffset below it.
        int a = (int) (255.0f * pos);
        if (prevText != null) {
            float x = measureX(prevText, view.paint);
            float y = textY - view.textOffset * pos;
            view.paint.setAlpha(0xff - a);
            canvas.drawText(prevText, x, y, view.paint);
        }
        if (text != null) {
            float x = measureX(text, view.paint);
            float y = textY + view.textOffset * (1.0f - pos);
            view.paint.setAlpha(a);
            canvas.drawText(text, x, y, view.paint);
        }
    }

    private void startSlide() {
        // Slides out with the current item's result, so the card keeps that item's patch.
        view.setFrame(new SlideInFrame(this.view, info.result, false));
    }

    @Override
    void start() {
        this.startTime = SystemClock.elapsedRealtime();
        // Starts on the first toast item, and index stays 0 until the flip below moves it on.
        this.info = view.toasts.getItem(0);
    }

    @Override
    void draw(Canvas canvas) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - this.startTime;
        if (info.result == ResultStatus.SUCCEED) {
            this.patch = view.successPatch;
            view.paint.setColor(view.successColor);
        } else {
            this.patch = view.failPatch;
            view.paint.setColor(view.failColor);
        }
        // One icon frame per 200 ms, e.g. frame 3 at 650 ms.
        Bitmap icon = this.view.loadingIcons.frameAt((int) diff / 200);
        view.drawCard(canvas, this.patch, icon, bounds);
        String text = this.info.text;
        // prevText starts null and is only ever set to a non-null text, so both being null means
        // the first item has no text.
        if (text == null && prevText == null) {
            // 两个文字都为空
            startSlide();
        } else {
            if (diff <= 200L) {
                // e.g. at 50 ms pos is 0.25, so the new text is a quarter faded in.
                drawCrossfade(canvas, this.info.text, this.prevText, diff / 200.0f);
            } else {
                // After a crossfade from the previous text into a null one, the card slides out
                // once the 200 ms are over.
                if (text == null) {
                    // 文字组的 text 是空的, 表现结果
                    startSlide();
                } else {
                    // 文字组的 text 不是空，表现 text
                    drawText(canvas, text);
                    if (diff >= 1000L) {
                        // isReady on the current index gates the move, so the text can stay on
                        // screen well past 1000 ms.
                        if (this.view.toasts.isReady(this.index)) {
                            // 切换到下一条文字
                            this.index++;
                            prevText = text;
                            this.info = this.view.toasts.getItem(this.index);
                            if (this.info.text == null && prevText == null) {
                                // 两个文字都为空
                                startSlide();
                            } else {
                                // Resetting startTime restarts the 200 ms crossfade from the old
                                // text to the new item.
                                this.startTime = now;
                            }
                        }
                    }
                }
            }
        }
    }
}
