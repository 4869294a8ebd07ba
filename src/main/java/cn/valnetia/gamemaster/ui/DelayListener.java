/*
 * Posts a game delay typed into the activity through ObserverNotifier on each click.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.event.ObserverNotifier;

class DelayListener implements View.OnClickListener {

    final ActivityDebugger debugger;

    DelayListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onClick(View v) {
        // -10000 is posted when the field is blank and also after an unparsable entry, because the
        // error toast does not stop the post; e.g. "abc" shows the toast and still posts -10000.
        long delay = -10000L;
        String delayText = debugger.floatNetDelayEdit.getText().toString().trim();
        if (!delayText.isEmpty()) {
            try {
                delay = Long.parseLong(delayText);
            } catch (NumberFormatException e) {
                DeviceUtil.showToast(debugger, "无效的延迟值");
            }
        }
        ObserverNotifier.getInstance().postGameDelay(delay);
    }
}
