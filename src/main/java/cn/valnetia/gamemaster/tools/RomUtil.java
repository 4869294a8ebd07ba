/*
 * Detects the ROM family once from system properties and caches it, so later calls return the same
 * RomInfo without reading the properties again.
 */
package cn.valnetia.gamemaster.tools;

import android.text.TextUtils;

import cn.valnetia.gamemaster.SystemProps;

public class RomUtil {

    private static RomInfo cachedInfo = null;

    public static RomType getRomType() {
        return getRomInfo().type;
    }

    public static RomInfo getRomInfo() {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        cachedInfo = detectRomInfo();
        return cachedInfo;
    }

    /**
     * The checks run in a fixed order and the first non-empty property wins, so a device reporting
     * both MIUI and EMUI properties counts as MIUI. For MX, the version holds the
     * ro.meizu.product.model value; finding none gives UNKNOWN with a null version.
     */
    private static RomInfo detectRomInfo() {
        String romVersion;
        romVersion = SystemProps.readSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            return new RomInfo(RomType.MIUI, romVersion);
        }
        romVersion = SystemProps.readSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(romVersion)) {
            return new RomInfo(RomType.EMUI, romVersion);
        }
        romVersion = SystemProps.readSystemProperty("ro.meizu.product.model");
        if (!TextUtils.isEmpty(romVersion)) {
            return new RomInfo(RomType.MX, romVersion);
        }
        return new RomInfo(RomType.UNKNOWN, null);
    }
}
