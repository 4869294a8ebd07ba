/*
 * Shows two entries and routes both clicks through one handler. The handler opens either the
 * instructions page or the feedback page, depending on which view was clicked.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

/**
 * 帮助：进入使用说明和意见反馈
 */
public class ActivityHelp extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setPageTitle(R.string.main_menu_help);
        findViewById(R.id.help_instructions).setOnClickListener(this);
        findViewById(R.id.help_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views are registered, so any id other than the instructions entry is the
        // feedback entry.
        DeviceUtil.startActivity(this, v.getId() == R.id.help_instructions
                ? ActivityInstructions.class : ActivityFeedback.class);
    }
}
