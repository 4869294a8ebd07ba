package cn.valnetia.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's ring decodes its layer images and takes the size of the outer one. */
@RunWith(RobolectricTestRunner.class)
public class AccelerationViewTest {

    @Test
    public void measuresToOuterRingBitmap() {
        Application app = RuntimeEnvironment.getApplication();
        AccelerationView ring = new AccelerationView(app);
        ring.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int expected = BitmapFactory.decodeResource(app.getResources(),
                R.drawable.not_open_the_acceleration_outside).getWidth();
        assertEquals(expected, ring.getMeasuredWidth());
        assertEquals(expected, ring.getMeasuredHeight());
    }
}
