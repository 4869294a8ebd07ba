/*
 * Handles the keep choice with an empty body, so pressing it changes no state here.
 */
package cn.valnetia.gamemaster.ui;

import android.content.DialogInterface;

/**
 * “确定要关闭游戏加速吗？”的“开启(推荐)”：加速继续，对话框自己关闭
 */
class KeepAccelListener implements DialogInterface.OnClickListener {

    KeepAccelListener(RootGuideController owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
