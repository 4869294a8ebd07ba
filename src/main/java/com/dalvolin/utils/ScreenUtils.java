/*
 * Reads display metrics from the context's resources for the screen size and for unit conversion.
 */
package com.dalvolin.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtils {

    /** 屏幕的像素尺寸 */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 52 dp becomes 143 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, float sp) {
        // Returns an unrounded float and, unlike dp, follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
