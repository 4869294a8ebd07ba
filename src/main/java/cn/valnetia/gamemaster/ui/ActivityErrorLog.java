/*
 * Reads the error log file and shows its bytes as text in a text view, or a fixed message when
 * reading returns null. The close button gets a listener that holds this page.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.util.FileUtils;

/**
 * 错误日志（调试）：显示CrashHandler写下的错误日志
 */
public class ActivityErrorLog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_log);
        setPageTitle("错误日志");
        // Only a null result selects the placeholder text. The bytes are decoded with the platform
        // default charset.
        byte[] log = FileUtils.readFile(FileUtils.getLogFile(FileUtils.ERROR_LOG));
        ((TextView) findViewById(R.id.error_log_text)).setText(log == null ? "没有错误日志" : new String(log));
        findViewById(R.id.error_log_close).setOnClickListener(new ErrorLogCloseListener(this));
    }
}
