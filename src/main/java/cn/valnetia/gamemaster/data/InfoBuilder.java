/*
 * Builds four lines of device text for the debug screen: manufacturer and model, Android release
 * with its API level, ROM type and version, then screen size and density.
 */
package cn.valnetia.gamemaster.data;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.valnetia.gamemaster.tools.RomInfo;
import cn.valnetia.gamemaster.tools.RomUtil;

/**
 * 调试界面的设备信息：机型、系统、ROM和屏幕
 */
public class InfoBuilder {

    public static String build(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        RomInfo rom = RomUtil.getRomInfo();
        // A null ROM version prints as empty rather than the word null, which leaves a trailing
        // space after the type.
        return String.format("%s %s\nAndroid %s (API %d)\nROM: %s %s\n%dx%d, %ddpi",
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                rom.type, rom.version == null ? "" : rom.version,
                dm.widthPixels, dm.heightPixels, dm.densityDpi);
    }
}
