/*
 * Drives acceleration through ActivityMain, answering the VPN consent by hand. setUp makes
 * VpnService.prepare return a consent intent, creates GameVpnService, builds the screen and
 * refuses the request the first screen makes. Each test then clicks the start button and either
 * answers a new request or skips it by making prepare return null. It then checks AccelTrigger,
 * the VPNManager status and the service's foreground state. answerConsent has to follow each
 * action that may ask, because the request is read from the activity's started-for-result queue.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import cn.valnetia.gamemaster.GameVpnService;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import com.dalvolin.vpn.VPNManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Acceleration from the main screen: the start button, the VPN consent, and Stop from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class AccelStartStopTest {

    private ServiceController<GameVpnService> service;
    private ActivityMain main;

    @Before
    public void setUp() {
        // no consent yet: VpnService.prepare returns the system's consent intent
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        // Built before the screen and kept in a field, so its foreground notification can be read
        // and it can be destroyed in tearDown.
        service = Robolectric.buildService(GameVpnService.class).create();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // the first main screen of a process asks at once; refused here, so each test starts idle
        answerConsent(Activity.RESULT_CANCELED);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Answers the screen's VPN consent request, if it made one. */
    private boolean answerConsent(int resultCode) {
        // Null means the screen has started nothing for a result since the last read, which
        // answerConsent reports as false.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        if (request == null) {
            return false;
        }
        // The screen's request carries code 43521, and receiveResult hands the answer back under
        // that same request.
        assertEquals(43521, request.requestCode);
        shadowOf(main).receiveResult(request.intent, resultCode, null);
        // Runs the main-looper tasks posted by the result handling before the caller checks any
        // state.
        Host.idle(0);
        return true;
    }

    private void clickStart() {
        main.findViewById(R.id.accel_button_start).performClick();
        Host.idle(0);
    }

    @Test
    public void startButtonWithConsentAccelerates() {
        clickStart();
        // Consent is asked here because prepare still returns the intent set in setUp.
        assertTrue(answerConsent(Activity.RESULT_OK));

        assertTrue(AccelTrigger.isAccelOn());
        assertEquals(VPNManager.AccelStatus.STARTED_WITH_VPN, VPNManager.getInstance().getAccelStatus());
        Notification notice = shadowOf(service.get()).getLastForegroundNotification();
        // With consent given, the service is in the foreground and its notification carries this
        // title.
        assertEquals("魔方手游正在为您加速游戏", notice.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void refusedConsentLeavesAccelerationOff() {
        clickStart();
        assertTrue(answerConsent(Activity.RESULT_CANCELED));

        // A refusal leaves the trigger neither enabled nor running, and the user is told through a
        // toast.
        assertFalse(AccelTrigger.isEnabled());
        assertFalse(AccelTrigger.isRunning());
        assertEquals("开启加速失败，您没有允许魔方手游建立VPN连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopFromTheMenuClosesTheTunnel() {
        // consent given earlier: the button accelerates without asking
        ShadowVpnService.setPrepareResult(null);
        clickStart();
        assertTrue(AccelTrigger.isAccelOn());

        // StopAction first shows a confirmation dialog; only its "关闭" button stops the tunnel.
        new StopAction(main).run();
        ActivitySettingTest.click(ShadowDialog.getLatestDialog(), "关闭");
        Host.idle(0);

        assertFalse(AccelTrigger.isAccelOn());
        assertFalse(AccelTrigger.isRunning());
        assertEquals(VPNManager.AccelStatus.STOPPED, VPNManager.getInstance().getAccelStatus());
        // Stopping also takes the service out of the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
