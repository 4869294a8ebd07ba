/*
 * Reads a seconds value from the debugger's edit field and rejects anything not positive with a
 * toast. Otherwise it sets the main handler's interval in milliseconds and confirms with a toast.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.MainHandler;

/**
 * 设置消息检查（节点和游戏列表更新）的间隔，输入为秒
 */
class MessageCheckDelayClickListener implements View.OnClickListener {

    final ActivityDebugger debugger;

    MessageCheckDelayClickListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onClick(View v) {
        long seconds;
        try {
            seconds = Long.parseLong(debugger.delayOfMessageCheckEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Unparsable or empty input becomes 0, so it is rejected the same way as zero and
            // negative numbers.
            seconds = 0;
        }
        if (seconds <= 0) {
            DeviceUtil.showToast("请设置合适的时间，只接受正数");
            return;
        }
        // Seconds become milliseconds, for example 30 becomes 30000.
        MainHandler.getInstance().setInterval(seconds * 1000L);
        DeviceUtil.showToast(String.format("消息检查间隔设置成%ds", seconds));
    }
}
