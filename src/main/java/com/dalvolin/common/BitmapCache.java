/*
 * Caches decoded drawable bitmaps by resource ID using weak references, so a bitmap is reused
 * while something else still holds it and is decoded again once it has been collected. getBitmap
 * checks the SparseArray first, and on a miss or a cleared reference it decodes the resource and
 * stores a new weak reference.
 */
package com.dalvolin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class BitmapCache {

    private static final Boolean DEBUG = false;

    private final SparseArray<WeakReference<Bitmap>> bitmapRefs = new SparseArray<>();

    @SuppressWarnings("unused")
    private final SparseArray resourceRefs = new SparseArray();

    /**
     * 获取一个位图
     *
     * @param context    Context
     * @param resourceID 资源编号
     * @return 位图
     */
    public Bitmap getBitmap(Context context, int resourceID) {

        Bitmap result = null;
        WeakReference<Bitmap> ref = bitmapRefs.get(resourceID);
        if (ref != null) {
            result = ref.get();
            if (result != null) {
                if (DEBUG) {
                    Log.d("CommonUIResources", String.format("getBitmap(%d), found in cache", resourceID));
                }
                return result;
            }
        }

        // 没有找到图片资源，重新读取之
        if (DEBUG) {
            Log.d("CommonUIResources", String.format("getBitmap(%d), no cache found", resourceID));
        }
        // A null decode result is returned but not cached, so the next call for that ID tries
        // decoding again.
        result = BitmapFactory.decodeResource(context.getResources(), resourceID);
        if (result != null) {
            bitmapRefs.put(resourceID, new WeakReference<Bitmap>(result));
        }

        return result;
    }

}
