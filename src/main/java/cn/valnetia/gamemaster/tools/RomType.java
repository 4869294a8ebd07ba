package cn.valnetia.gamemaster.tools;

/**
 * ROM families that RomUtil tells apart by reading system properties.
 */
public enum RomType {

    /**
     * MIUI 小米
     */
    MIUI,

    /**
     * EMUI 华为
     */
    EMUI,

    /**
     * Flyme 魅族
     */
    MX,

    /**
     * 未知
     */
    UNKNOWN
}
