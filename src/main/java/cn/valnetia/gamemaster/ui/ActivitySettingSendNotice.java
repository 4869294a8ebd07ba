package cn.valnetia.gamemaster.ui;

import android.os.Bundle;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.view.Switch;
import cn.valnetia.gamemaster.ui.view.SwitchCheckListener;

public class ActivitySettingSendNotice extends BaseActivity {
    private Switch accelResultSwitch;
    /**
     * One listener instance, created with the activity.
     */
    private SwitchCheckListener changeListener = new NoticeSwitchListener(this);

    /**
     * 初始化
     */
    private void initViews() {
        // The initial state comes from the saved setting and is set before the listener is
        // attached, so this initial setting cannot reach the listener.
        accelResultSwitch = (Switch) findViewById(R.id.check_accelresult_send);
        accelResultSwitch.setChecked(SettingsManager.getInstance().isAccelResultSendEnabled());
        accelResultSwitch.setOnChangedListener(changeListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(R.string.notice_accelresult_send);
        // initViews needs the inflated layout, so it must follow setContentView.
        setContentView(R.layout.activity_setting_sendnotice);
        initViews();
    }

}
