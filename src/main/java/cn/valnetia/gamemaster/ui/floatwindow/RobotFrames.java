/*
 * Holds two robot bitmaps from the shared cache and cycles them by frame number.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;
import android.graphics.Bitmap;

import cn.valnetia.gamemaster.mf.R;

/**
 * 机器人动画序列
 */
class RobotFrames {

    private final Bitmap[] frames = new Bitmap[2];

    public RobotFrames(Context ctx) {
        frames[0] = BaseFloatWindow.bitmapCache.getBitmap(ctx, R.drawable.suspension_robot_nor_fire_l_big);
        frames[1] = BaseFloatWindow.bitmapCache.getBitmap(ctx, R.drawable.suspension_robot_nor_fire_s_big);
    }

    public Bitmap frameAt(int n) {
        if (n < 0) {
            n = -n;
        }
        // Negative numbers are mirrored, then wrapped: n = -3 gives 3, which selects frame 1.
        return frames[n % frames.length];
    }
}
