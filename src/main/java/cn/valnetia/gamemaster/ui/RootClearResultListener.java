/*
 * Receives the result of clearing root permission and toasts success or failure on the debugger's
 * activity.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.Toast;

import cn.valnetia.gamemaster.tools.BooleanCallback;

class RootClearResultListener implements BooleanCallback {

    final DebugClickListener debugger;

    RootClearResultListener(DebugClickListener listener) {
        this.debugger = listener;
    }

    @Override
    public void onResult(boolean result) {
        Toast.makeText(this.debugger.activity,
                result ? "debug:清除Root权限成功" : "debug:清除Root权限失败",
                Toast.LENGTH_SHORT).show();
    }
}
