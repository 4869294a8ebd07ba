/*
 * Sends the debug node IP typed into the activity's field to VPNManager on click, or asks for an
 * IP by toast when the field is empty; non-empty text is passed on without further checks.
 */
package cn.valnetia.gamemaster.ui;

import android.text.TextUtils;
import android.view.View;

import com.dalvolin.vpn.VPNManager;

/**
 * 设置调试节点IP的按钮侦听器
 */
class DebugServerListener implements View.OnClickListener {

    final ActivityDebugger debugger;

    DebugServerListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onClick(View v) {
        String serverIp = debugger.nodeChooseEdit.getText().toString();
        if (TextUtils.isEmpty(serverIp)) {
            DeviceUtil.showToast(debugger, "请设置节点IP");
        } else {
            VPNManager.getInstance().sendSetDebugServer(serverIp);
            DeviceUtil.showToast("节点设置完成：" + serverIp);
        }
    }
}
