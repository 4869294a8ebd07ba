/*
 * Exercises ActivityMain with three installed apps, two of them supported games, after the app's
 * init has run. start() builds the screen and refuses any VPN consent the first screen asks for.
 * accelerateOn() turns acceleration on through a given tap and allows the consent. The tests read
 * the expandable game list, a row's delay chart, the game launch from a row's start label, and the
 * popup menu. Acceleration and the menu popup outlive a single screen, so the @After step closes
 * both.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.ShadowVpnBuilder;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.netdelay.NetDelayDataManager;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen as the app opens it: the installed supported games, a row opening to its delay
 * chart, the row's start label, and the menu, which offers Stop only while accelerating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ActivityMainTest {

    private static final String PAO = "com.tencent.pao";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installGamesAndInit() {
        Host.install("com.tencent.tmgp.sgame", "王者荣耀");
        Host.install(PAO, "天天酷跑");
        // Not a supported game, so the list has to leave it out.
        Host.install("com.example.calc", "计算器");
        // the app's init runs once a process; the game list is read again for this test's apps
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        Host.startRequestedServices();
        AccelManager.getInstance().init(app);
    }

    @After
    public void closeMenu() {
        MainMenuPopup.dismissCurrent();
        // acceleration is process-wide: each test starts idle
        AccelTrigger.stop(PauseReason.Manual);
    }

    private ActivityMain start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // the first main screen of a process asks for the VPN at once: the user allows it later
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        }
        // Runs the screen's posted work so the list is filled before it is read.
        Host.idle(0);
        return main;
    }

    /** Acceleration comes on through the main screen's own start path, here the given tap. */
    private void accelerateOn(ActivityMain main, Runnable tap) {
        // The tap has to lead to a start request; if consent is asked, it is answered with OK.
        tap.run();
        Host.idle(0);
        // the system asks for the VPN until the user allowed it once
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
        // Gives the posted start steps 6 s of looper time to finish before the check.
        Host.idle(6000);
        assertTrue(AccelTrigger.isAccelOn());
    }

    /**
     * Reads the labels of the rows on screen, skipping any child that has no text_app_label view.
     */
    private static List<String> rowLabels(ExpandableListView list) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.text_app_label);
            if (label != null) {
                labels.add(label.getText().toString());
            }
        }
        return labels;
    }

    @Test
    public void listShowsTheInstalledSupportedGamesOnly() {
        ActivityMain main = start();
        List<String> labels = rowLabels((ExpandableListView) main.findViewById(R.id.accel_list));
        // The calculator is installed but left out, which leaves only the two games.
        assertEquals(2, labels.size());
        assertTrue(labels.containsAll(Arrays.asList("王者荣耀", "天天酷跑")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.accel_button_start).getVisibility());
    }

    @Test
    public void expandingARowShowsItsChartAfterTheRing() {
        // One 80 ms sample for the game is stored before the screen opens, so its chart has data.
        NetDelayDataManager.getInstance().addSample(PAO, 80);
        ActivityMain main = start();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.accel_list);
        int group = rowLabels(list).indexOf("天天酷跑");
        // The group index is turned into the list's flat position, which is then used as the
        // on-screen child index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // Clicking the group row expands it, and its chart row becomes the next child.
        list.performItemClick(list.getChildAt(flat), flat, group);
        Host.idle(0);
        View row = list.getChildAt(flat + 1);
        View chart = row.findViewById(R.id.accel_info_layout_with_record);
        // Right after expanding, the loading ring shows and the chart does not.
        assertTrue(row.findViewById(R.id.center_ring).isShown());
        assertFalse(chart.isShown());
        Host.idle(3000);
        assertTrue(chart.isShown());
        // After 3 s the flipper has moved to child 1, and the average of the single 80 ms sample
        // reads "80ms".
        assertEquals(1, ((ViewFlipper) row.findViewById(R.id.view_flipper_in_item)).getDisplayedChild());
        assertEquals("80ms", ((TextView) row.findViewById(R.id.item_average_delay_value)).getText().toString());
    }

    @Test
    public void startLabelLaunchesTheGameOnceAccelerating() {
        ActivityMain main = start();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.accel_list);
        final TextView label = (TextView) list.getChildAt(rowLabels(list).indexOf("天天酷跑"))
                .findViewById(R.id.button_openapp);
        accelerateOn(main, new Runnable() {
            @Override
            public void run() {
                label.performClick();
                // The label switches to "启动中" at once, before acceleration is on.
                assertEquals("启动中", label.getText().toString());
                // the first start asks once; closing the prompt goes on
                ShadowDialog.getLatestDialog().dismiss();
            }
        });
        // the launcher activity the install gave the game
        assertEquals(new ComponentName(PAO, PAO + ".Main"), shadowOf(app).getNextStartedActivity().getComponent());
    }

    private ListView openMenu(ActivityMain main) {
        // Clicking the settings action opens the popup, and the list is read from the latest popup
        // window.
        main.findViewById(R.id.action_settings).performClick();
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_menu_list);
    }

    private static List<String> titles(ListView menu) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Rows are built from the adapter, so every entry is read whether or not it is laid
            // out.
            View item = menu.getAdapter().getView(i, null, menu);
            titles.add(((TextView) item.findViewById(R.id.item_main_menu_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void menuEntriesOpenTheirScreensAndStopShowsOnlyWhileAccelerating() {
        final ActivityMain main = start();
        assertEquals(Arrays.asList("设置", "帮助", "关于"), titles(openMenu(main)));
        List<Class<?>> screens = Arrays.<Class<?>>asList(
                ActivitySetting.class, ActivityHelp.class, ActivityAbout.class);
        // The menu is reopened for each entry, and the entry at position i must start the screen
        // at index i of screens.
        for (int i = 0; i < screens.size(); i++) {
            ListView menu = openMenu(main);
            menu.performItemClick(menu.getChildAt(i), i, i);
            assertEquals(screens.get(i).getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        accelerateOn(main, new Runnable() {
            @Override
            public void run() {
                main.findViewById(R.id.accel_button_start).performClick();
            }
        });
        // Once accelerating, has_accel is visible and the menu gains "关闭加速" as its last entry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.has_accel).getVisibility());
        assertEquals(Arrays.asList("设置", "帮助", "关于", "关闭加速"), titles(openMenu(main)));
    }
}
