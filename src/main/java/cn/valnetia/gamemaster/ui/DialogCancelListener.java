/*
 * Shuts the app down with shutdownApp(true) when the dialog it listens to is cancelled; the stored
 * activity is not used.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.AppMain;

/**
 * 对话框被取消时关闭应用。
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity outer;

    DialogCancelListener(BaseActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppMain.shutdownApp(true);
    }
}
