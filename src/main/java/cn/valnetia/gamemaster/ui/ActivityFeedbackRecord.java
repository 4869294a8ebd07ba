/*
 * Lists saved feedback. onCreate finds the list view, and every onResume calls loadRecords, which
 * reads records from FeedbackManager, creates or refreshes the adapter, scrolls to the end and
 * marks the records read.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.valnetia.gamemaster.data.FeedbackManager;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.list.FeedbackRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedbackRecord extends BaseActivity {

    private ListView recordsList;
    private FeedbackRecordAdapter recordsAdapter;

    /**
     * 加载历史记录
     */
    private void loadRecords() {
        FeedbackManager feedbackModel = FeedbackManager.INSTANCE;
        List recordList = feedbackModel.getRecords();
        // A null result is replaced with an empty list, so the adapter and the size call below
        // always get a list.
        if (recordList == null) {
            recordList = new ArrayList();
        }
        // The first resume creates and attaches the adapter; later resumes keep the same adapter
        // and only hand it the new records.
        if (recordsAdapter == null) {
            recordsAdapter = new FeedbackRecordAdapter(this, recordList);
            recordsList.setAdapter(recordsAdapter);
        } else {
            recordsAdapter.setRecords(recordList);
        }
        // Passing the record count, one past the last index, moves the list to its newest end.
        recordsList.setSelection(recordList.size());
        feedbackModel.markRead();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_records);
        recordsList = (ListView) findViewById(R.id.list_records);
        this.setPageTitle("反馈记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecords();
    }
}
