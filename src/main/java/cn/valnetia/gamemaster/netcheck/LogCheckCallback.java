/*
 * Default callback that logs each result and also shows it as a short toast through DeviceUtil.
 */
package cn.valnetia.gamemaster.netcheck;

import android.util.Log;
import android.widget.Toast;

import cn.valnetia.gamemaster.ui.DeviceUtil;

/**
 * 网络检测的默认回调，日志显示和Toast显示
 */
public class LogCheckCallback implements CheckCallback {

    @Override
    public void onResult(CheckResult result) {
        // Formats the code as four-digit hex, so 4097 becomes 0x1001 and 8192 becomes 0x2000; the
        // success flag is not shown.
        String testResult = String.format("0x%04x desc:%s", result.code, result.desc);
        Log.d("NetworkCheck", testResult);
        DeviceUtil.showToast(testResult, Toast.LENGTH_SHORT);
    }

}
