package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.event.TaskMonitor;

/** A failing init step ends the start on the error dialog, not on a next screen. */
@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

    @Test
    public void initFailureShowsTheErrorDialog() {
        // the task monitor refuses a second start, the last step of the init
        TaskMonitor.getInstance().start(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(ActivityStart.class).setup().windowFocusChanged(true);
        Host.idle(2000);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(Host.texts(error.getWindow().getDecorView()).contains("TaskManager already start"));
    }
}
