/*
 * Looks up this app's own package with meta-data included and returns SINA_APP_KEY as a decimal
 * string. A missing package is logged and yields null.
 */
package cn.valnetia.gamemaster.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 从 AndroidManifest.xml 的 &lt;meta-data&gt; 中读取 SINA_APP_KEY
 */
public class SinaAppKeyReader {

    public static String getSinaAppKey(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // The key is read as an int, so a value that is absent or stored as a string gives
            // "0".
            return String.valueOf(bundle.getInt("SINA_APP_KEY"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
