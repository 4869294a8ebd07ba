/*
 * Shows the guide layout. Its one button reaches onButtonClick through PhoneIncomingClickListener
 * and opens the main page.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.valnetia.gamemaster.mf.R;

/**
 * 来电引导：提示允许后台运行，按钮进入主界面
 */
public class ActivityGuidePhoneIncoming extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_phone_incoming);
        findViewById(R.id.button_phone_incoming).setOnClickListener(new PhoneIncomingClickListener(this));
    }

    /** ActivityStart已经结束，这里打开主界面 */
    final void onButtonClick() {
        // This page is not finished here, so going back from the main page returns to it.
        startActivity(new Intent(this, ActivityMain.class));
    }
}
