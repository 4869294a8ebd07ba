/*
 * Tests the settings screen. click() finds views in a dialog by their exact text and clicks them,
 * and SettingExitTest reuses it. Switching the float window off only asks at first: the setting
 * stays true until "关闭" is clicked in the dialog, while switching it back on stores it at once.
 * The anomaly test confirms a description, waits for the analyzer to stop and for the success
 * toast, then finds the matching upload among the bodies the test server received at /uploadLogs
 * and checks its fields and that the local log file was removed.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.debugger.net.NetAnomalyAnalyzer;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;

import com.dalvolin.util.FileUtils;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as the main menu opens it: the float-window switch and the network anomaly analysis. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    /**
     * FIND_VIEWS_WITH_TEXT also matches views whose text only contains the query, ignoring case,
     * so the equals check narrows this to exact labels. Every exact match gets clicked.
     */
    static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    @Test
    public void turningTheFloatWindowOffAsksThenStoresIt() {
        SettingsManager settings = SettingsManager.getInstance();
        settings.setFloatWindowEnabled(true);
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        View floatSwitch = setting.findViewById(R.id.check_float_wnd);

        floatSwitch.performClick();
        assertTrue(settings.isFloatWindowEnabled());
        click(ShadowDialog.getLatestDialog(), "关闭");
        assertFalse(settings.isFloatWindowEnabled());

        floatSwitch.performClick();
        assertTrue(settings.isFloatWindowEnabled());
    }

    @Test
    public void anomalyAnalysisUploadsItsLogsWithTheDescription() throws Exception {
        Host.server();
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.findViewById(R.id.setting_button_network_anomaly_analysis).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_desc)).setText("王者荣耀一团战就卡");
        dialog.findViewById(R.id.button_confirm).performClick();
        assertTrue(NetAnomalyAnalyzer.isRunning());

        // After Host.idle(61000) the analyzer must have stopped by itself, without any further
        // input.
        Host.idle(61000);
        assertFalse(NetAnomalyAnalyzer.isRunning());
        // The check polls up to 200 times at 50 ms, about 10 s, because the upload finishes off
        // the main thread and its toast is posted back through the looper.
        for (int i = 0; i < 200 && !"网络异常分析日志已成功上传".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        assertEquals("网络异常分析日志已成功上传", ShadowToast.getTextOfLatestToast());
        UnknownFieldSet upload = null;
        // Each received body is parsed again as raw protobuf fields. The last one whose field 6
        // holds the varint 4 is kept; if none match, upload stays null and the next line fails.
        for (Object message : Host.server().received("/uploadLogs")) {
            UnknownFieldSet fields = UnknownFieldSet.parseFrom(((MessageLite) message).toByteArray());
            if (fields.getField(6).getVarintList().get(0) == 4) {
                upload = fields;
            }
        }
        assertEquals("王者荣耀一团战就卡", upload.getField(7).getLengthDelimitedList().get(0).toStringUtf8());
        assertTrue(upload.getField(5).getLengthDelimitedList().get(0).toStringUtf8().contains(" delay="));
        // A successful upload leaves no netdebug.log behind.
        assertFalse(FileUtils.getLogFile("netdebug.log").exists());
    }
}
