/*
 * Immutable pair of a detected ROM family and its version string.
 */
package cn.valnetia.gamemaster.tools;

public final class RomInfo {

    public final String version;
    public final RomType type;

    public RomInfo(RomType type, String version) {
        this.version = version;
        this.type = type;
    }
}
