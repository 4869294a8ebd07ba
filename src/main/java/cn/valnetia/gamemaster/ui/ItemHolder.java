/*
 * Finds the views of one timeline row by id once, so getView and the animation steps can change
 * them without repeated searches. The constructor is given a freshly inflated row. Views cast to
 * TextView or ProgressBar must have those types in the layout or the cast fails, and an id absent
 * from the layout leaves its field null.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

final class ItemHolder {
    public View bodyBottomLine;
    public View bodyTopLine;
    public View descAccelTime;
    public View descConsumptionFlow;
    public View descDelayRange;
    /**
     * Faded in over three steps, from 0.3 through 0.6 to full opacity.
     */
    public View detailsGroup;
    public View headBottomLine;
    /**
     * Only getView changes its visibility; no animation step touches it.
     */
    public View headGroup;
    public View headTopLine;
    public View layoutNetDesc;
    public View point;
    /**
     * Its tag holds the saved progress from ResetProgressStep until RestoreProgressStep puts it
     * back.
     */
    public ProgressBar progressDelay;
    public TextView textAccelTime;
    public TextView textConsumptionFlow;
    public TextView textDate;
    public TextView textDelayProgress;
    public TextView textTime;

    public ItemHolder(View view) {
        this.headGroup = view.findViewById(R.id.head_group);
        this.headTopLine = view.findViewById(R.id.head_top_line);
        this.headBottomLine = view.findViewById(R.id.head_bottom_line);
        this.bodyTopLine = view.findViewById(R.id.body_top_line);
        this.bodyBottomLine = view.findViewById(R.id.body_bottom_line);
        this.textDate = (TextView) view.findViewById(R.id.text_date);
        this.textTime = (TextView) view.findViewById(R.id.text_time);
        this.textDelayProgress = (TextView) view.findViewById(R.id.text_delay_progress);
        this.textAccelTime = (TextView) view.findViewById(R.id.text_accel_time);
        this.textConsumptionFlow = (TextView) view.findViewById(R.id.text_consumption_flow);
        this.point = view.findViewById(R.id.point);
        this.descDelayRange = view.findViewById(R.id.desc_delay_range);
        this.descAccelTime = view.findViewById(R.id.desc_accel_time);
        this.descConsumptionFlow = view.findViewById(R.id.desc_consumption_flow);
        this.layoutNetDesc = view.findViewById(R.id.layout_net_desc);
        this.detailsGroup = view.findViewById(R.id.details_group);
        this.progressDelay = (ProgressBar) view.findViewById(R.id.progress_delay);
    }
}
