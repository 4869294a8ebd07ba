/*
 * Reads the app version, the channel and subscriber or device identifiers from the platform,
 * turning failures into "" or null so callers need no exception handling. getSubscriberId is the
 * only one that can return null; the others end with a null-to-"" step.
 */
package com.dalvolin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备和应用的信息。返回给native层的值都不为null。
 */
public class DeviceInfo {

    /**
     * @return versionName，取不到时返回""
     */
    public static String getAppVersion(Context context) {
        try {
            // versionName may be unset in the manifest, hence the null check.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return manifest中UMENG_CHANNEL的渠道号，没有时返回""
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application has no meta-data entries at all.
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return IMSI，无法读取时返回null
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSubscriberId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Catching RuntimeException covers a SecurityException when the phone permission is
            // missing, as well as a null TelephonyManager.
            return tm.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * @return IMSI，没有时依次取设备号和ANDROID_ID，都没有时返回""
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSubscriberIdOrDeviceId(Context context) {
        String id = getSubscriberId(context);
        // TextUtils.isEmpty treats both null and "" as missing, so an empty IMSI also falls
        // through to the device number.
        if (TextUtils.isEmpty(id)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getDeviceId();
            } catch (RuntimeException e) {
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            // ANDROID_ID is the last fallback; if it is null too, the method returns "".
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
