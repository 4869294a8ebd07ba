/*
 * Gives three installed games 60, 600 and 3600 s of accelerated time today and posts the game
 * report notification. It then opens ActivityGamePlayAchieve with the intent saved in that
 * notification's content PendingIntent. The screen must list the games longest first, show the
 * 4260 s total split into hours and minutes, and pass the top game's label to the share screen.
 * Expected labels are read from GameInfo, so nothing depends on which game sits at which index.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.StartSource;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.game.NetworkType;
import cn.valnetia.gamemaster.game.NotificationHelper;
import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The achievement list, opened from the game report notification: the games by accelerated time,
 * the total, and the share of the top game.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityGamePlayAchieveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds one record stamped now, with the seconds turned into milliseconds.
     */
    private static void play(GameInfo game, long seconds) {
        game.updateRecord(new DailyRecord(System.currentTimeMillis(), seconds * 1000L, NetworkType.WIFI, 30, 0L));
    }

    @Test
    public void listsGamesByAccelTime() {
        Host.install("com.tencent.tmgp.sgame", "王者荣耀");
        Host.install("com.tencent.pao", "天天酷跑");
        Host.install("com.tencent.tmgp.pubgmhd", "和平精英");
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, null);
        // in list order, least time first
        List<GameInfo> games = AccelManager.getInstance().getOwnedGames();
        play(games.get(0), 60);
        play(games.get(1), 600);
        play(games.get(2), 3600);

        NotificationHelper.showGameReport(600, 30, games.get(1));
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The latest notification is the report just shown, and its content intent is what tapping
        // it would open.
        Intent opened = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
        ActivityGamePlayAchieve achieve = Robolectric.buildActivity(ActivityGamePlayAchieve.class, opened).setup().get();
        Host.idle(0);

        ListView list = (ListView) achieve.findViewById(R.id.list_achieve);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.text_app_label)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.text_accel_time)).getText());
        }
        // Sorted longest first: 3600 s shows as 1时, 600 s as 10分, and 60 s as 1分.
        assertEquals(Arrays.asList(games.get(2).getAppLabel() + " 加速：1时", games.get(1).getAppLabel() + " 加速：10分",
                games.get(0).getAppLabel() + " 加速：1分"), rows);
        // 60 + 600 + 3600 = 4260 s, which is 1 hour and 11 minutes.
        assertEquals("1", ((TextView) achieve.findViewById(R.id.hour).findViewById(R.id.text_value)).getText().toString());
        assertEquals("11", ((TextView) achieve.findViewById(R.id.minute).findViewById(R.id.text_value)).getText().toString());

        achieve.findViewById(R.id.button_share).performClick();
        Intent share = shadowOf(achieve).getNextStartedActivity();
        assertEquals(ActivityUseAchieveShare.class.getName(), share.getComponent().getClassName());
        // The share screen receives the label of the game with the most time.
        assertEquals(games.get(2).getAppLabel(), share.getStringExtra("top_game_name"));
    }
}
