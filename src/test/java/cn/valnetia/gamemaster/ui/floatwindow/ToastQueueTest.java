/*
 * Queues a boost-progress card and then a text message, so the first card is ToastQueue.current.
 * Once the boost status becomes SUCCEEDED, the test draws the card's frames until current moves
 * on. It then checks that the first window lost its view and that the next card's window has one,
 * and dismisses that window.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.game.AccelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boost card plays through and closes its window, and the next queued card follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastQueueTest {

    @Test
    public void cardPlaysThroughAndTheNextFollows() {
        Application app = RuntimeEnvironment.getApplication();
        BoostProgressState boost = new BoostProgressState(true);
        ToastQueue.show(app, boost);
        ToastQueue.showTexts(app, "这是一个测试消息");
        ToastQueue first = ToastQueue.current;
        assertNotNull(first);
        assertNotNull(first.window.getView());

        boost.status = AccelState.SUCCEEDED;
        // the frames the system would draw, 50 ms apart
        View card = first.window.getView();
        // The canvas is sized to the card's measured size so that each draw() call renders the
        // whole card.
        Canvas canvas = new Canvas(Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        // The loop stops once current changes, or after 200 frames of 50 ms, about 10 s.
        for (int i = 0; i < 200 && ToastQueue.current == first; i++) {
            Host.idle(50);
            card.draw(canvas);
        }
        assertNull(first.window.getView());
        assertNotNull(ToastQueue.current.window.getView());
        ToastQueue.current.window.dismiss();
    }
}
