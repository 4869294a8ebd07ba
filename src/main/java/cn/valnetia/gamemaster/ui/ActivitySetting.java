package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.DialogBuilder;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.view.Switch;

import com.dalvolin.util.DeviceInfo;

/**
 * Settings screen with the network analysis, version, exit and notification entries and the
 * floating-window switch.
 */
public class ActivitySetting extends BaseActivity {

    /**
     * Falls back to the "unknown" string when the version is null or empty.
     */
    private String getVersionText() {
        String version = DeviceInfo.getAppVersion(this);
        if (TextUtils.isEmpty(version)) {
            version = getString(R.string.unknown);
        }
        return version;
    }

    /**
     * 绑定相关的点击事件
     */
    private void bindViews() {
        findViewById(R.id.setting_button_network_anomaly_analysis).setOnClickListener(new NetAnomalyClickListener(this));
        TextView tvVersion = (TextView) findViewById(R.id.version);
        tvVersion.setText("版本 " + getVersionText());
        tvVersion.setOnClickListener(new DebugEntryListener(this));

        findViewById(R.id.exit_app).setOnClickListener(new SettingExitClickListener(this));
        findViewById(R.id.send_notice).setOnClickListener(new SettingNoticeListener(this));
        // The listener created below is not stored. It stays reachable only through whatever its
        // constructor registers.
        Switch floatWindowSwitch = (Switch) findViewById(R.id.check_float_wnd);
        // 悬浮球开关处理检测监听事件
        new FloatWindowSwitchListener(
                this, floatWindowSwitch);
    }

    /**
     * 退出程序确认框
     */
    final void showExitDialog() {
        // The builder collects title, message and buttons, then is applied to a CustomDialogImpl,
        // which is shown.
        DialogBuilder dialogBuilder = new DialogBuilder(this).setTitle("提示")
                .setMessage("是否确定退出？退出后将无法使用游戏加速");
        dialogBuilder.setNegativeButton("取消", new SettingCancelListener(this));
        dialogBuilder.setPositiveButton("退出", new SettingExitListener(this));
        dialogBuilder.applyTo(new CustomDialogImpl(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindViews, or its findViewById calls return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setPageTitle(R.string.action_seting);
        bindViews();
    }

}
