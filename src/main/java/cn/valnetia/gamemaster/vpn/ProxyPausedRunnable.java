/*
 * Posted when the VPN layer reports state -1001. It shows a long toast, then pauses acceleration
 * with PauseReason.PauseByProxy.
 */
package cn.valnetia.gamemaster.vpn;

import android.widget.Toast;

import cn.valnetia.gamemaster.ui.DeviceUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;

class ProxyPausedRunnable implements Runnable {
    @Override
    public void run() {
        DeviceUtil.showToast("魔方手游加速器网络权限被禁止，加速终止。", Toast.LENGTH_LONG);
        AccelTrigger.pause(PauseReason.PauseByProxy);
    }
}
