/*
 * Long-press on the debugger's clear-log button opens a confirmation dialog. Its positive button,
 * through ClearLogConfirmListener, calls clearLog, which clears the log files through FileUtils
 * and toasts whether that worked.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.Toast;

import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.util.FileUtils;

final class ClearLogLongClickListener implements View.OnLongClickListener {

    final ActivityDebugger activity;

    ClearLogLongClickListener(ActivityDebugger activity) {
        this.activity = activity;
    }

    final void clearLog() {
        // clearLogs reports success as a boolean; false shows the error toast instead.
        if (FileUtils.clearLogs()) {
            Toast.makeText(
                    this.activity,
                    "清空日志成功",
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Toast.makeText(
                    this.activity,
                    "清空日志发生异常，请检查当前是否有错误日志。",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            // Ids other than the clear-log button fall through with no action.
            default: break;
            case R.id.debug_button_clearlog: {
                CustomDialogImpl dialog = this.activity.createDialog("清空日志提示",
                        "你确认要清空错误日志文件？如果清空不可恢复。");
                dialog.setPositiveButton("确定", new ClearLogConfirmListener(this));
                dialog.show();
                break;
            }
        }
        // Returning false, even after showing the dialog, leaves the long click unconsumed for the
        // framework.
        return false;
    }
}
