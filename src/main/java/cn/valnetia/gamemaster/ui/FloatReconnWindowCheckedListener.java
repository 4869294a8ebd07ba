/*
 * A debug switch that shows the repair-connection tip window with a fixed network-error text when
 * checked, and removes it when unchecked.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.CompoundButton;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.ui.floatwindow.RepairTip;

/**
 * 显示或关闭断线重连（修复连接）的提示窗口
 */
class FloatReconnWindowCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityDebugger debugger;

    FloatReconnWindowCheckedListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RepairTip.show(AppMain.getContext(), "网络异常");
        } else {
            RepairTip.removeFloatView();
        }
    }
}
