/*
 * Handles the result of the log upload. On success the stored logs are cleared and a toast
 * confirms the upload; a failure shows nothing. The method returns false in every case.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.debugger.net.NetDebugLogs;
import cn.valnetia.gamemaster.tools.ResultCallback;

class NetAnomalyUploadCallback implements ResultCallback {

    final NetAnomalyClickListener owner;

    NetAnomalyUploadCallback(NetAnomalyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResult(boolean success, byte[] content) {
        if (success) {
            NetDebugLogs.clear();
            DeviceUtil.showToast("网络异常分析日志已成功上传");
        }
        return false;
    }

}
