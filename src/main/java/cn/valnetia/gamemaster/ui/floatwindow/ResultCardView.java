/*
 * Hosts the result card animation as a chain of frame objects, drawn one at a time. setFrame
 * starts a frame and redraws. onDraw hands the canvas to the current frame and invalidates again
 * at once, so drawing repeats until finish clears the frame and dismisses the owning window.
 * Frames read the package-visible fields for sizes, patches, icons, paint, colors and text offset,
 * and call back into drawCard and finish. The constructor installs the first frame, a SlideInFrame
 * for a successful result.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import com.dalvolin.utils.ScreenUtils;

/**
 * 加速结果卡片：滑入，逐条翻动文字，滑出，收起后停留片刻再关闭所在的窗口
 */
class ResultCardView extends View {

    /**
     * Width and height come from the rect passed in, and onMeasure reports exactly these.
     */
    final int width;
    final int height;
    /**
     * 0：卡片靠左展开
     */
    final int side = 0;
    final NinePatch successPatch;
    final NinePatch failPatch;
    final Bitmap failIcon;
    final RobotFrames loadingIcons;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float textOffset;
    final int successColor;
    final int failColor;
    final ToastSource toasts;
    private final ToastWindow window;
    private AnimFrame frame;

    ResultCardView(Context context, ToastWindow window, Rect rect, boolean fullScreen, ToastSource source) {
        super(context);
        this.window = window;
        this.toasts = source;
        this.width = rect.width();
        this.height = rect.height();
        Resources r = context.getResources();
        // 成功与失败用同一个底框，靠文字颜色和图标区分；按资源解码才带着.9图的分块
        TypedValue value = new TypedValue();
        successPatch = failPatch = DeviceUtil.createNinePatch(BitmapFactory.decodeResourceStream(r, value,
                r.openRawResource(R.drawable.toast_frame_rectangle_3, value), null, null));
        failIcon = BaseFloatWindow.bitmapCache.getBitmap(context, R.drawable.floating_window_abnormal_state);
        loadingIcons = new RobotFrames(context);
        successColor = r.getColor(R.color.color_game_2);
        failColor = r.getColor(R.color.color_game_16);
        paint.setTextSize(ScreenUtils.spToPx(context, 14f));
        // 文字基线离底边的距离，使文字在卡片中竖直居中
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: height 120, ascent -30 and descent 8 give (120 - 38) / 2 + 8 = 49, measured up
        // from the bottom edge.
        textOffset = (height - (fm.descent - fm.ascent)) / 2f + fm.descent;
        setFrame(new SlideInFrame(this, ResultStatus.SUCCEED, true));
    }

    void setFrame(AnimFrame frame) {
        this.frame = frame;
        frame.start();
        invalidate();
    }

    /**
     * 画底框，图标放在展开一侧的方块中间
     */
    void drawCard(Canvas canvas, NinePatch patch, Bitmap icon, Rect bounds) {
        patch.draw(canvas, bounds);
        // With side fixed at 0, the icon square always starts at the left edge of bounds; the
        // other branch would put it at the right end.
        int left = side == 0 ? bounds.left : bounds.right - height;
        // The icon is centered in a height-by-height square. Its vertical position uses the view
        // height, not bounds.top.
        canvas.drawBitmap(icon, left + (height - icon.getWidth()) / 2f, (height - icon.getHeight()) / 2f, null);
    }

    /**
     * 动画放完：关闭窗口，队列里的下一条随之显示
     */
    void finish() {
        // Clearing the frame first stops onDraw from drawing or invalidating again.
        frame = null;
        window.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            frame.draw(canvas);
            // Invalidating from onDraw requests the next frame right away, so time-based frames
            // advance with each redraw.
            invalidate();
        }
    }
}
