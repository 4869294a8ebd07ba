package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK (not served by any registry): the members the app calls. The
 * update check finds no update.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    private static boolean updateOnlyWifi = true;
    private static boolean deltaUpdate = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void update(Context context) {
        Log.i(TAG, "update check (only wifi " + updateOnlyWifi + ", delta " + deltaUpdate + "): no update");
    }
}
