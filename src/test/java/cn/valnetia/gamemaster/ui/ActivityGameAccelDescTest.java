/*
 * Stores three daily records for one installed game, out of time order. It opens
 * ActivityGameAccelDesc through the same DeviceUtil.openGameHistory call a row's history button
 * makes, and reads the on-screen rows once the animation has run. Each row is written as its date
 * when shown, then its time, then " hidden" when the accelerated-time view is not shown.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.game.NetworkType;
import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** A game's history, opened as its row's history button opens it, shows the records newest first. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGameAccelDescTest {

    private static final String SGAME = "com.tencent.tmgp.sgame";

    /**
     * Local time on the given day of March 2024, at the given full hour.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void showsRecordsNewestFirst() {
        Host.install(SGAME, "王者荣耀");
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        GameInfo game = AccelManager.getInstance().getGameInfo(SGAME);
        game.updateRecord(new DailyRecord(at(2, 9), 600000L, NetworkType.WIFI, 30, 0L));
        game.updateRecord(new DailyRecord(at(3, 20), 1200000L, NetworkType.MOBILE, 40, 2048L));
        // The three records are added as day 2 at 09:00, day 3 at 20:00, then day 2 at 11:00.
        game.updateRecord(new DailyRecord(at(2, 11), 60000L, NetworkType.BOTH, 20, 1024L));

        // A bare Activity launches the history screen, so the started intent can be read from its
        // shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceUtil.openGameHistory(main, SGAME);
        ActivityGameAccelDesc desc = Robolectric.buildActivity(ActivityGameAccelDesc.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // the loading ring, then 13 steps of 80 ms a row
        Host.idle(10000);

        ListView list = (ListView) desc.findViewById(R.id.accel_desc_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView date = (TextView) row.findViewById(R.id.text_date);
            rows.add((date.isShown() ? date.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.text_time)).getText()
                    + (row.findViewById(R.id.text_accel_time).isShown() ? "" : " hidden"));
        }
        // Rows run newest first: 3/3 20:00, 3/2 11:00, then 3/2 09:00. The third row's date is not
        // shown because it repeats the day of the row above, and no row's accelerated time is
        // hidden.
        assertEquals(Arrays.asList("2024/3/3 20:00", "2024/3/2 11:00", "09:00"), rows);
        // The row animation has finished within the 10 s of looper time.
        assertEquals(false, desc.animating);
    }
}
