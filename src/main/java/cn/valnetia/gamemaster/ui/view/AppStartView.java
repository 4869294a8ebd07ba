/*
 * Pulsing ring timed from construction. Each draw derives a phase running from 0 to just under 1
 * every second. The ring grows from half to one and a half times a quarter of the shorter side
 * while alpha fades from 255 toward 0. The next draw is scheduled 30 ms later while running.
 */
package cn.valnetia.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

/**
 * 启动页动画：中心一个圆环每秒由小变大、渐隐一次，直到stop()
 */
public class AppStartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long startTime = SystemClock.uptimeMillis();
    private boolean running = true;

    public AppStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(getResources().getColor(R.color.color_game_7));
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = (SystemClock.uptimeMillis() - startTime) % 1000L / 1000f;
        // Example: at 500 ms the phase is 0.5, giving alpha 127 and, when the shorter side is 400
        // px, radius 100.
        paint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f * (0.5f + phase), paint);
        // After stop, no further redraw is posted, so the last ring drawn stays until something
        // else invalidates the view.
        if (running) {
            postInvalidateDelayed(30);
        }
    }
}
