package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.netdelay.NetDelayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chart row of a game (GameListAdapter): the last 300 s of its samples give the statistic under
 * the chart, reported to the listener that is set after the data.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDelayChartTest {

    @Test
    public void statisticCoversTheLastSecondsOfAPastSession() {
        NetDelayChart chart = (NetDelayChart) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.expand_list_item, null).findViewById(R.id.item_delay_chart);
        NetDelayData data = new NetDelayData();
        data.add(1000000L, 900); // more than 300 s before the last sample
        data.add(1500000L, 40);
        data.add(1501000L, -1);
        data.add(1502000L, 60);
        data.add(1600000L, 50);
        NetDelayChart[] updated = new NetDelayChart[1];

        chart.setDataSeconds(300);
        chart.setData(data, false);
        chart.setOnUpdateListener(c -> updated[0] = c);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(chart, updated[0]);
        DelayStatistic s = chart.getStatistic();
        assertEquals(1500000L, s.beginTime);
        assertEquals(1600000L, s.endTime);
        assertEquals(50, s.averageDelay);
        assertEquals(25, s.timeoutPercent);
    }
}
