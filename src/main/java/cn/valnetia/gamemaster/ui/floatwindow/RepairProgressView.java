/*
 * Draws a fixed-size repair status bar and, when a final result is on screen, tells its listener
 * two seconds later through a delayed callback on itself. Callers push progress with setStage,
 * which stores the stage and the result and triggers a redraw. On success, or once the last stage
 * is reached, setStage also schedules run, which passes true to the listener. onDraw derives the
 * status text, its color and the bottom bar length from those same two fields. handleClick lets
 * the hosting window test a touch point against the close square, since the view does not handle
 * touches itself.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import com.dalvolin.utils.ScreenUtils;

/**
 * 修复游戏连接的进度提示：标题、当前阶段（共5段）和右侧的关闭“×”。
 * 修复成功或到第5段仍失败时显示结果，2秒后通知OnFinishListener
 */
class RepairProgressView extends View implements Runnable {

    /**
     * Stage value at which an unsuccessful repair counts as failed; also the divisor for the
     * progress bar.
     */
    private static final int STAGE_COUNT = 5;

    private final String label;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Resources res;
    private OnFinishListener listener;
    private int stage;
    private boolean success;

    RepairProgressView(Context context, String label) {
        super(context);
        this.label = label;
        this.res = context.getResources();
        this.width = res.getDimensionPixelSize(R.dimen.space_size_310);
        this.height = res.getDimensionPixelSize(R.dimen.space_size_48);
        paint.setTextSize(ScreenUtils.spToPx(context, 14f));
    }

    void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * @return true 点在右侧的关闭区域，窗口该关闭
     */
    boolean handleClick(int x, int y) {
        // The close area is the height-by-height square at the right end. With width 930 and
        // height 144, x from 786 to 929 and y from 0 to 143 hit it.
        return x >= width - height && x < width && y >= 0 && y < height;
    }

    void setStage(int stage, boolean success) {
        this.stage = stage;
        this.success = success;
        if (success || stage >= STAGE_COUNT) {
            // Removing first means repeated final calls restart the two-second wait instead of
            // queuing several onFinish calls.
            removeCallbacks(this);
            postDelayed(this, 2000L);
        }
        invalidate();
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFinish(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(res.getColor(R.color.overlay_dark));
        String status;
        int color;
        if (success) {
            status = "断线重连成功";
            color = R.color.color_game_39;
        } else if (stage >= STAGE_COUNT) {
            status = "修复失败，请检查网络";
            color = R.color.color_game_16;
        } else {
            status = "正在修复连接…";
            color = R.color.color_game_7;
        }
        // ascent is negative, so this centers the text box vertically: for ascent -30 and descent
        // 8 in a 144 px bar the baseline is (144 + 30 - 8) / 2 = 83.
        float baseline = (height - paint.ascent() - paint.descent()) / 2f;
        paint.setColor(res.getColor(R.color.color_game_2));
        canvas.drawText(label, height / 4f, baseline, paint);
        // Centers the glyph in the right-hand square, whose center is width - height/2, shifted
        // left by half the glyph width.
        canvas.drawText("×", width - (height + paint.measureText("×")) / 2f, baseline, paint);
        paint.setColor(res.getColor(color));
        canvas.drawText(status, height / 4f + paint.measureText(label) + height / 4f, baseline, paint);
        // 底部进度条：已到的阶段数占总段数的比例
        int done = success ? STAGE_COUNT : Math.max(0, Math.min(stage, STAGE_COUNT));
        // The bar is height/16 thick along the bottom and uses the status color still set on the
        // paint. Stage 3 of 5 fills 3/5 of the width, and negative stages are clamped to 0.
        canvas.drawRect(0, height - height / 16f, width * done / (float) STAGE_COUNT, height, paint);
    }
}
