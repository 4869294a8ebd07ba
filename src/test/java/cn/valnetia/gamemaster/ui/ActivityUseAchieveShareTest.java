/*
 * Tests the achievement share screen with activity checking turned on, so an intent that no
 * installed app resolves starts nothing. Sharing to WeChat with no app installed starts nothing
 * and shows the error toast. After a QQ activity with an ACTION_SEND text/plain filter is
 * registered, the QQ button sends an intent aimed at that package, with the game name from the
 * "top_game_name" extra in the shared text.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A share to a platform whose app is missing reports the failure; once installed, the text goes to it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUseAchieveShareTest {

    @Test
    public void shareGoesToPlatformApp() throws Exception {
        // the host refuses activities that no installed app holds, as a device does
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityUseAchieveShare share = Robolectric.buildActivity(ActivityUseAchieveShare.class,
                new Intent().putExtra("top_game_name", "王者荣耀")).setup().get();

        share.findViewById(R.id.achieve_share_weixin).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("服务器异常，请稍后再试", ShadowToast.getTextOfLatestToast());

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // Implicit startActivity only resolves activities whose filter carries CATEGORY_DEFAULT,
        // so without it the QQ share would fail just like the WeChat one.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(qq, filter);
        share.findViewById(R.id.achieve_share_qq).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // "《王者荣耀》" comes from the top_game_name extra passed when the screen was built.
        assertEquals(true, sent.getStringExtra(Intent.EXTRA_TEXT).contains("《王者荣耀》"));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }
}
