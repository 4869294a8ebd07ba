/*
 * Parses the flow-warning parameter text from the activity and applies it through
 * FlowAlarmManager, reporting bad format, success or failure by toast.
 */
package cn.valnetia.gamemaster.ui;

import android.text.TextUtils;
import android.view.View;

import cn.valnetia.gamemaster.flow.FlowAlarmManager;
import cn.valnetia.gamemaster.flow.FlowAlarmParams;

/**
 * “设置参数”按钮的侦听器
 */
class ParamSetListener implements View.OnClickListener {

    final ActivityDebugger debugger;

    ParamSetListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    /**
     * Accepts exactly five comma-separated numbers, e.g. "1,2,3,4,5", and multiplies the fifth by
     * 1000, so 5 becomes 5000. Empty text, another count or any parse failure gives null; spaces
     * are not trimmed, so "1, 2,3,4,5" fails too.
     */
    private FlowAlarmParams parseParams(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String[] parts = s.split(",");
        if (parts == null || parts.length != 5) {
            return null;
        }
        try {
            return new FlowAlarmParams(
                    Long.parseLong(parts[0]),
                    Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]),
                    Long.parseLong(parts[3]),
                    Long.parseLong(parts[4]) * 1000L);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        String s = debugger.toastFlowWarningEdit.getText().toString();
        FlowAlarmParams params = parseParams(s);
        if (params == null) {
            DeviceUtil.showToast("无效的参数格式");
            return;
        }
        // apply's boolean alone decides which result toast appears.
        if (FlowAlarmManager.apply(params)) {
            DeviceUtil.showToast("设置成功");
        } else {
            DeviceUtil.showToast("设置失败");
        }
    }
}
