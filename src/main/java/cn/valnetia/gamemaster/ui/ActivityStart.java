/*
 * Launch screen that decides which activity comes next and then finishes itself. onCreate always
 * creates a StartupHandler first. If AppInitializer already reports initialized, no start view is
 * shown and each onResume sends the handler message 2. Otherwise the start view is inflated, and
 * each time the window gains focus the handler gets message 1 carrying the current elapsed
 * realtime. navigateNext stops the start view, reads and updates the guide flags in
 * SettingsManager, and starts the guide, incoming-call guide or main activity.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewStub;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.view.AppStartView;

public class ActivityStart extends Activity {
    private AppStartView startView;
    private StartupHandler launchHandler;
    private boolean delayedLaunch;

    /**
     * The logo is a ViewStub, so its layout resource must be set before inflate() replaces it in
     * the hierarchy.
     */
    private void initStartView() {
        setContentView(R.layout.activity_start);
        startView = (AppStartView) findViewById(R.id.appStartView);
        ViewStub logo = (ViewStub) findViewById(R.id.logo);
        logo.setLayoutResource(R.layout.logo_of_page_start_official);
        logo.inflate();
    }

    /**
     * The low 15 bits must equal exactly 1 to skip the guide; any other value, such as 0, opens
     * ActivityGuider and stores 32769 (0x8001), so the next launch passes this test with the high
     * bit already set and skips the incoming-call check.
     */
    final void navigateNext() {
        if (startView != null) {
            startView.stop();
        }
        Class<?> targetActivity = ActivityMain.class;
        int guideFlags = SettingsManager.getInstance().getGuideFlags();
        if (1 != (guideFlags & 0x7FFF)) {
            targetActivity = ActivityGuider.class;
            SettingsManager.getInstance().setGuideFlags(32769);
        } else {
            SettingsManager.getInstance().setNewUserTipShown();
            // 最高位(0x8000)标记来电引导检查是否已执行
            if ((guideFlags & 0x8000) == 0) {
                // The high bit is saved before the device check, so the incoming-call guide is
                // considered at most once even if it is not needed.
                int newFlags = guideFlags | 0x8000;
                SettingsManager.getInstance().setGuideFlags(newFlags);
                if (DeviceUtil.isPhoneIncomingGuideNeeded()) {
                    targetActivity = ActivityGuidePhoneIncoming.class;
                }
            }
        }
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the branch because both onResume and onWindowFocusChanged send to it.
        this.launchHandler = new StartupHandler(this);
        if (AppInitializer.INSTANCE.isInitialized()) {
          this.delayedLaunch = true;
        } else {
          this.initStartView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.delayedLaunch) {
            this.launchHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained more than once, and each gain sends another timestamped message 1.
        if (hasFocus && !this.delayedLaunch) {
            this.launchHandler.sendMessage(this.launchHandler.obtainMessage(1, Long.valueOf(SystemClock.elapsedRealtime())));
        }
    }
}
