/*
 * Decides from the detected ROM type whether the instructions need one more page. Only MIUI and
 * EMUI return true.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.tools.RomType;
import cn.valnetia.gamemaster.tools.RomUtil;

/**
 * 使用说明的页面选择
 */
final class InstructionsHelper {

    private InstructionsHelper() {
    }

    /**
     * MIUI、EMUI默认不让应用显示悬浮窗，多一页说明如何允许
     */
    static boolean needsExtraPage() {
        RomType type = RomUtil.getRomType();
        return type == RomType.MIUI || type == RomType.EMUI;
    }
}
