package cn.valnetia.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chart row's ring (GameListAdapter sets its listener after startLoading and never finishes it)
 * completes by itself; the panel's network check (NetworkCheckCallback) may end it early. Either
 * way the listener hears of it once, on a later message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingRingTest {

    private int completed;

    private LoadingRing inflateRing() {
        Application app = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(app).inflate(R.layout.expand_list_item, null);
        return (LoadingRing) row.findViewById(R.id.center_ring);
    }

    @Test
    public void completesByItselfAfterTheListenerIsSet() {
        LoadingRing ring = inflateRing();
        ring.startLoading();
        ring.setOnCompleteListener(() -> completed++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, completed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, completed);
    }

    @Test
    public void finishLoadingEndsItEarlyOnce() {
        LoadingRing ring = inflateRing();
        ring.startLoading();
        ring.setOnCompleteListener(() -> completed++);
        ring.finishLoading();
        assertEquals(0, completed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed);
        ring.finishLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, completed);
    }
}
