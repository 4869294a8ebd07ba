/*
 * Dialog button handler that stops acceleration with Manual as the pause reason. It does so
 * whichever button index it receives.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;

/**
 * “确定要关闭游戏加速吗？”的“关闭”：停止加速
 */
class CloseAccelListener implements DialogInterface.OnClickListener {

    CloseAccelListener(RootGuideController owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reason is always Manual here.
        AccelTrigger.stop(PauseReason.Manual);
    }
}
