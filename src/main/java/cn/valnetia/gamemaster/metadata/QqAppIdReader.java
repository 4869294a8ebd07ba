/*
 * Reads the integer QQ_APP_ID entry from this app's own manifest meta-data and returns it as a
 * decimal string. If the package manager cannot find the package, it logs the error and returns
 * null.
 */
package cn.valnetia.gamemaster.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class QqAppIdReader {

    public static String getQqAppId(Context context) {
        //从 AndroidManifest.xml 的 meta-data 中读取 QQ_APP_ID
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Bundle.getInt gives 0 when the key is absent, so a missing entry comes back as "0",
            // not null.
            return String.valueOf(bundle.getInt("QQ_APP_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
