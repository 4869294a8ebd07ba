package cn.valnetia.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import cn.valnetia.gamemaster.mf.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The float-window switch of the settings screen: a tap asks the before-listener, which may veto
 * (FloatWindowSwitchListener asks with a dialog before turning it off); the listener's own
 * setChecked after the dialog does not ask again, or the dialog would reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

    @Test
    public void tapAsksBeforeListenerButSetCheckedDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        Switch floatSwitch = (Switch) LayoutInflater.from(app).inflate(R.layout.activity_setting, null)
                .findViewById(R.id.check_float_wnd);
        List<String> calls = new ArrayList<>();
        floatSwitch.setChecked(true);
        floatSwitch.setOnChangedListener((v, checked) -> calls.add("changed " + checked));
        floatSwitch.setOnBeforeCheckChangeListener((v, checked) -> {
            calls.add("before " + checked);
            return checked;
        });

        floatSwitch.performClick(); // vetoed: stays on
        floatSwitch.setChecked(false); // after the dialog's 关闭
        floatSwitch.performClick(); // allowed: on

        assertEquals(List.of("before false", "changed false", "before true", "changed true"), calls);
    }
}
