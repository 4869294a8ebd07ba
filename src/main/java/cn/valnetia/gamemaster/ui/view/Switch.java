/*
 * A self-drawn two-state switch. Clicks go through performClick, which asks the before-listener
 * about the opposite state and flips it through setChecked unless refused. setChecked itself
 * redraws and notifies only when the value actually changes. The default size is 52 by 28 dp, and
 * drawing scales the track and knob to whatever size the layout gives.
 */
package cn.valnetia.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.utils.ScreenUtils;

/**
 * 开关：开为绿底、圆钮在右，关为灰底、圆钮在左。用户点它时先问SwitchBeforeCheckListener，
 * 代码里setChecked不问；状态变了就告诉SwitchCheckListener。
 */
public class Switch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private SwitchCheckListener changedListener;
    private SwitchBeforeCheckListener beforeListener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so that taps reach performClick.
        setClickable(true);
    }

    public void setOnChangedListener(SwitchCheckListener listener) {
        changedListener = listener;
    }

    public void setOnBeforeCheckChangeListener(SwitchBeforeCheckListener listener) {
        beforeListener = listener;
    }

    public void setChecked(boolean checked) {
        // Setting the same value again does nothing and fires no callback.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (changedListener != null) {
                changedListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean performClick() {
        // With no before-listener, every click toggles.
        if (beforeListener == null || beforeListener.onBeforeCheckChange(this, !checked)) {
            setChecked(!checked);
        }
        // The superclass call runs even when the toggle was refused, so click listeners and
        // accessibility events still see every click.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the spec is exact or its at-most limit is smaller.
        setMeasuredDimension(resolveSize(ScreenUtils.dpToPx(getContext(), 52f), widthMeasureSpec),
                resolveSize(ScreenUtils.dpToPx(getContext(), 28f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(getResources().getColor(checked ? R.color.color_game_39 : R.color.color_game_31));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(getResources().getColor(R.color.color_game_2));
        // Example: at 156 by 84 px the knob has radius 39 and sits at x 42 when off or 114 when
        // on, leaving a 3 px rim.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
