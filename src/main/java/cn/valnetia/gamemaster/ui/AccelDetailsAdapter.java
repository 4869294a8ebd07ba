/*
 * Binds a list of DailyRecord entries to timeline rows showing date, time, delay reduction with a
 * progress bar, duration, mobile traffic and network icons. Rows are recycled through the view
 * tag. The holder of each newly inflated row is also kept by position, so AnimQueue can fetch it
 * and play a staged reveal. While the activity's animating flag is set, getView tags views that
 * must stay hidden with "gone" and leaves showing to the animation steps, which read those tags. A
 * day header appears only where a record's day differs from the previous record's.
 */
package cn.valnetia.gamemaster.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.valnetia.gamemaster.SystemProps;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.mf.R;

import com.dalvolin.util.DateUtils;
import com.dalvolin.util.FileSize;

import java.util.Calendar;
import java.util.List;

class AccelDetailsAdapter extends BaseAdapter {


    /**
     * Shared with the animation: its animating flag decides whether views are shown here or left
     * to the steps, and its animQueue reveals new rows when idle.
     */
    final ActivityGameAccelDesc activity;
    /**
     * Elements are cast to DailyRecord in getView and dayKey, so any other type fails with a
     * ClassCastException.
     */
    private final List items;

    /**
     * Maps a position to its ItemHolder, filled only when that position inflates a new row; a
     * position bound to a recycled view gets no entry.
     */
    private SparseArray holders = new SparseArray();
    private LayoutInflater inflater;


    public AccelDetailsAdapter(ActivityGameAccelDesc activity, List items) {
        this.activity = activity;
        this.inflater =activity.getLayoutInflater();
        this.items = items;
    }


    /**
     * Pads each 24-hour clock field to two digits, e.g. hour 9 and minute 5 give "09:05", while 14
     * and 30 stay "14:30".
     */
    private String formatTime(Calendar c) {
        int h = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        String hour = String.valueOf(h).length() == 1 ? "0" + h : String.valueOf(h);
        String minute = String.valueOf(min).length() == 1 ? "0" + min : String.valueOf(min);
        return hour + ":" + minute;
    }

    /**
     * Each branch sets all four icons because a recycled row may still show another record's set:
     * MOBILE shows only flow, WIFI only wifi, BOTH wifi, line and flow, and any other type only
     * the unknown icon.
     */
    private void updateNetworkIcons(ItemHolder holder, DailyRecord item) {
        switch (item.getNetworkType()) {
            case MOBILE:
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_wifi).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_unknow).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_line).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_flow).setVisibility(View.VISIBLE);
                break;
            case BOTH:
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_wifi).setVisibility(View.VISIBLE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_unknow).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_line).setVisibility(View.VISIBLE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_flow).setVisibility(View.VISIBLE);
                break;
            case WIFI:
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_wifi).setVisibility(View.VISIBLE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_unknow).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_line).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_flow).setVisibility(View.GONE);
                break;
            default:
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_wifi).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_unknow).setVisibility(View.VISIBLE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_line).setVisibility(View.GONE);
                holder.layoutNetDesc.findViewById(R.id.speed_details_icon_flow).setVisibility(View.GONE);
                break;
        }
    }

    private int dayKey(int position) {
        DailyRecord item = (DailyRecord) getItem(position);
        Calendar dstCalendar = DateUtils.toCalendar(item.getTimestamp());
        return DateUtils.toDayNumber(dstCalendar);
    }

    /**
     * Returns null for positions with no registered holder, which is where AnimQueue.refresh stops
     * queuing.
     */
    public ItemHolder getHolder(int position) {
        return (ItemHolder) holders.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Only a fresh row gets a holder registered by position; with no animation running every
        // part of it is made visible at once, otherwise the queued steps reveal it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_accel_details, null);
            holder = new ItemHolder(convertView);
            if (convertView != null) {
                convertView.setTag(holder);
            }
            holders.put(position, holder);

            if (!activity.animating) {
                activity.animQueue.showItem(holder);
            }
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        DailyRecord item = (DailyRecord) getItem(position);

        Calendar c = DateUtils.toCalendar(item.getTimestamp());

        int dayNumber = DateUtils.toDayNumber(c);
        // The first row always shows its header; a later row whose previous record has the same
        // day number hides it and tags it "gone", and any other row clears the tag and shows it
        // unless animating.
        if (position == 0) {
            holder.headGroup.setVisibility(View.VISIBLE);
        } else if (dayKey(position - 1) == dayNumber) {
            holder.headGroup.setTag("gone");
            holder.headGroup.setVisibility(View.GONE);
        } else {
            holder.headGroup.setTag(null);
            if (!activity.animating) {
                holder.headGroup.setVisibility(View.VISIBLE);
            }
        }
        // Date parts are not padded, and Calendar months count from zero, so the third month shows
        // as 3 after the plus one.
        holder.textDate.setText(new StringBuilder(String.valueOf(c.get(Calendar.YEAR)))
                .append("/").append(c.get(Calendar.MONTH) + 1).append("/").append(c.get(Calendar.DAY_OF_MONTH)).toString());
        holder.textTime.setText(formatTime(c));
        // The delay reduction is shown as a percentage and also drives the progress bar, e.g. 72 gives "72%".
        holder.textDelayProgress.setText(new StringBuilder(String.valueOf(item.getDelayReduction())).append("%").toString());
        holder.progressDelay.setProgress(item.getDelayReduction());
        // The duration is held in milliseconds and truncated to whole seconds, e.g. 5400500
        // becomes 5400, before formatting with the given hour label.
        holder.textAccelTime.setText(SystemProps.formatDuration((int) (item.getDuration() / 1000L), "小时"));
        // With no mobile traffic, both flow views are hidden. During animation they are also
        // tagged "gone", so the steps that reveal them keep them hidden.
        if (item.getMobileTraffic() <= 0) {
            if (activity.animating) {
                holder.textConsumptionFlow.setTag("gone");
                holder.descConsumptionFlow.setTag("gone");
            }
            holder.textConsumptionFlow.setVisibility(View.GONE);
            holder.descConsumptionFlow.setVisibility(View.GONE);
        } else {
            // The traffic amount is passed to FileSize and shown as its value directly followed by
            // its unit, with no space.
            long time = item.getMobileTraffic();
            FileSize s = new FileSize(time, 1);
            holder.textConsumptionFlow.setText(new StringBuilder(String.valueOf(s.getValue()))
                    .append(s.getUnit()).toString());
            // A mark left by an earlier record of the recycled row is cleared.
            holder.textConsumptionFlow.setTag(null);
            holder.descConsumptionFlow.setTag(null);
            if (!activity.animating) {
                holder.textConsumptionFlow.setVisibility(View.VISIBLE);
                holder.descConsumptionFlow.setVisibility(View.VISIBLE);
            }
        }
        updateNetworkIcons(holder, item);
        // The last row hides its bottom line and tags it "gone" so HideBodyBottomLineStep keeps it
        // hidden; every other row clears that tag and shows the line unless the animation will.
        if (position == getCount() - 1) {
            holder.bodyBottomLine.setTag("gone");
            holder.bodyBottomLine.setVisibility(View.GONE);
        } else {
            holder.bodyBottomLine.setTag(null);
            if (!activity.animating) {
                holder.bodyBottomLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
