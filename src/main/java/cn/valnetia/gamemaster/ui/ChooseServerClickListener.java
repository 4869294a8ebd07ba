/*
 * On a click, stores Test or Normal as the environment according to the test-server radio. It then
 * asks in a dialog whether to quit now. The positive button shuts the app down, while the negative
 * button only closes the dialog.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;
import android.view.View;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.model.SettingsManager;

import com.dalvolin.util.Environment;

/**
 * 切换服务器：选中的环境存入设置，应用重启后（AppMain启动时读取）生效，确认后退出应用
 */
class ChooseServerClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final ActivityDebugger debugger;

    ChooseServerClickListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onClick(View v) {
        // Only the test radio is checked. Any other state means Normal.
        Environment environment = debugger.testServerRadio.isChecked() ? Environment.Test : Environment.Normal;
        // Saved before the dialog appears, so choosing "later" still keeps the new environment.
        SettingsManager.getInstance().setEnvironment(environment);
        CustomDialogImpl dialog = debugger.createDialog("切换服务器", "重启应用后生效，现在退出应用？");
        dialog.setPositiveButton("退出", this);
        dialog.setNegativeButton("稍后", null);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is wired to this listener, so the button index needs no check.
        AppMain.shutdownApp(true);
    }
}
