/*
 * Static helpers for the UI. They cover toasts, starting activities and the game history page, and
 * formatting seconds as a duration. They also check for telephony, open QQ links with a toast when
 * no app handles them, build a NinePatch from a bitmap and supply a default icon.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.mf.R;

/**
 * 界面用的静态工具：Toast、打开页面、时长文字、QQ、图片
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        // Uses the application context, so callers need no activity.
        Toast.makeText(AppMain.getContext(), text, duration).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * 打开游戏的加速记录页面
     */
    public static void openGameHistory(Activity activity, String packageName) {
        // The package name travels under EXTRA_PACKAGE, the key the history page reads back in
        // onCreate.
        activity.startActivity(new Intent(activity, ActivityGameAccelDesc.class)
                .putExtra(ActivityGameAccelDesc.EXTRA_PACKAGE, packageName));
    }

    /**
     * 秒数显示为“1时2分5秒”，不足一时（一分）的省去时（分），0为“0秒”
     */
    public static String formatSpareTime(long seconds) {
        StringBuilder builder = new StringBuilder();
        // Example: 3725 s gives 1时 from 3725/3600, then 2分 from 3725%3600/60, then 5秒 from
        // 3725%60.
        if (seconds >= 3600) {
            builder.append(seconds / 3600).append('时');
        }
        // Minutes appear whenever the total reaches 60, so 3605 gives 1时0分5秒, while 59 gives just
        // 59秒.
        if (seconds >= 60) {
            builder.append(seconds % 3600 / 60).append('分');
        }
        return builder.append(seconds % 60).append('秒').toString();
    }

    /**
     * 来电引导只对能接电话的设备有用
     */
    public static boolean isPhoneIncomingGuideNeeded() {
        // Returns false on devices without the telephony feature, such as most tablets.
        return AppMain.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static void joinQQGroup(Activity activity) {
        openQQ(activity, R.string.qq_group_uri);
    }

    public static void openQQCustomerService(Activity activity) {
        openQQ(activity, R.string.qq_service_uri);
    }

    private static void openQQ(Activity activity, int uriRes) {
        try {
            // The URI comes from resources. If no installed app handles it,
            // ActivityNotFoundException is turned into a toast instead of propagating.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(uriRes))));
        } catch (ActivityNotFoundException e) {
            showToast(activity, "未安装手机QQ或版本不支持");
        }
    }

    /**
     * @return 位图带.9图的分块数据时的NinePatch，否则null
     */
    public static NinePatch createNinePatch(Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        // The null check and isNinePatchChunk both gate construction. A plain bitmap returns null.
        // The third argument is the optional source name.
        return chunk != null && NinePatch.isNinePatchChunk(chunk) ? new NinePatch(bitmap, chunk, null) : null;
    }

    /**
     * 没有应用图标时用的默认图标
     */
    public static Drawable getDefaultIcon(Context context) {
        return context.getPackageManager().getDefaultActivityIcon();
    }
}
