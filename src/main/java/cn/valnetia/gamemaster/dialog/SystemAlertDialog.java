/*
 * A dialog built on the application context whose window type is switched to system alert, so it
 * can appear without an Activity.
 */
package cn.valnetia.gamemaster.dialog;

import android.view.WindowManager;

import cn.valnetia.gamemaster.AppMain;

/**
 * 没有Activity时用的对话框：应用Context上的系统提示窗口（需要SYSTEM_ALERT_WINDOW权限）
 */
public class SystemAlertDialog extends CustomDialogImpl {

    public SystemAlertDialog() {
        super(AppMain.getContext());
        // Set in the constructor, before show() adds the window.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }
}
