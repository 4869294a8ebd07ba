package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The accel details row, inflated as AccelDetailsAdapter does, binds every view its holder and adapter use. */
@RunWith(RobolectricTestRunner.class)
public class ItemHolderTest {

    @Test
    public void bindsAccelDetailsRow() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_accel_details, null);
        ItemHolder holder = new ItemHolder(row);

        View[] views = {holder.headGroup, holder.headTopLine, holder.headBottomLine, holder.bodyTopLine,
                holder.bodyBottomLine, holder.textDate, holder.textTime, holder.textDelayProgress,
                holder.textAccelTime, holder.textConsumptionFlow, holder.point, holder.descDelayRange,
                holder.descAccelTime, holder.descConsumptionFlow, holder.detailsGroup, holder.progressDelay,
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_wifi),
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_unknow),
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_line),
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_flow)};
        for (View v : views) {
            assertNotNull(v);
        }
    }
}
