/*
 * Turns a spinner selection into a log level, saves it in settings and sends the same level
 * through VPNManager.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.valnetia.gamemaster.model.SettingsManager;

import com.dalvolin.vpn.VPNManager;

/**
 * 为日志级别添加侦听器
 */
class LogLevelListener implements AdapterView.OnItemSelectedListener {

    final ActivityDebugger debugger;

    LogLevelListener(ActivityDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions are zero-based while levels start at 1, so the first item gives level 1 and
        // the fourth level 4.
        int logLevel = position + 1;
        SettingsManager.getInstance().setLogLevel(logLevel);
        VPNManager.getInstance().sendSetLogLevel(logLevel);
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
