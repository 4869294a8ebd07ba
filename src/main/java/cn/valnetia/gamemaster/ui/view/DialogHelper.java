/*
 * Shows a one-button dialog that tells MIUI and EMUI users where to allow the app to run in the
 * background; other ROM types get nothing.
 */
package cn.valnetia.gamemaster.ui.view;

import android.app.Activity;

import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.tools.RomInfo;
import cn.valnetia.gamemaster.tools.RomType;

/**
 * 系统相关的提示对话框
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * MIUI、EMUI会在后台关掉应用，提示用户在系统设置中允许本应用后台运行
     *
     * @return 显示了提示时为true（其他系统不提示）
     */
    public static boolean showRomTip(Activity activity, RomInfo romInfo) {
        String where;
        // The settings path is chosen from romInfo.type, and only these two types lead to a
        // dialog.
        if (romInfo.type == RomType.MIUI) {
            where = "安全中心 > 授权管理 > 自启动管理";
        } else if (romInfo.type == RomType.EMUI) {
            where = "手机管家 > 受保护的后台应用";
        } else {
            return false;
        }
        String appName = activity.getString(R.string.app_name);
        CustomDialogImpl dialog = new CustomDialogImpl(activity);
        dialog.setTitle("温馨提示");
        dialog.setMessage("为了加速不被系统中断，请在“" + where + "”中允许" + appName + "在后台运行。");
        // Only one button is set. The dialog is shown at once, and the method returns without
        // waiting for it.
        dialog.setButton(R.string.i_known, null);
        dialog.show();
        return true;
    }
}
