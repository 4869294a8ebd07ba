/*
 * Shows feedback records as a list, picking a received or sent row layout for each record. The
 * adapter keeps the list it is given, not a copy. setRecords swaps that list and notifies the list
 * view.
 */
package cn.valnetia.gamemaster.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.FeedbackRecord;

import java.util.List;

/** 用于意见反馈记录的列表适配器 */
public class FeedbackRecordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List records;

    public FeedbackRecordAdapter(Context context, List liveRecords) {
        inflater = LayoutInflater.from(context);

        records = liveRecords;
    }

    /**
     * Replacing the list and notifying redraws the rows; passing null empties the view.
     */
    public void setRecords(List records) {
        this.records = records;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FeedbackRecord record = (FeedbackRecord) getItem(position);
        View view;
        // Every call inflates a fresh row from the layout for the record's direction; convertView
        // is not reused.
        if (record.isReceived()) {
            view = inflater.inflate(R.layout.itemt_feedback_records_receive, null);
        } else {
            view = inflater.inflate(R.layout.itemt_feedback_records_send, null);
        }

        TextView text = (TextView) view.findViewById(R.id.text_content);
        // Ampersands are stripped before display, e.g. "a&b" shows as "ab".
        text.setText(record.content.replace("&", ""));
        return view;
    }
}
