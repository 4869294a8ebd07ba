/*
 * Base for screens that show either a list of records or an empty-state message. onCreate sets the
 * layout returned by getLayoutId, which subclasses may override, and then looks up both views.
 * showEmpty and showList switch between the two views and must only be called after onCreate.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

/**
 * 记录列表界面的基类
 */
public abstract class RecordsListActivity extends BaseActivity {

    private TextView emptyText;

    protected ListView listView;

    protected int getLayoutId() {
        return R.layout.activity_records;
    }

    protected void showEmpty(String text) {
        // The empty text view may be absent from an overriding layout, so it is null-checked here
        // and in showList.
        if (null != emptyText) {
            emptyText.setText(text);
            emptyText.setVisibility(View.VISIBLE);
        }
        listView.setVisibility(View.GONE);
    }

    protected void showList() {
        listView.setVisibility(View.VISIBLE);
        if (null != emptyText) {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        listView = (ListView) findViewById(R.id.list_records);
        emptyText = (TextView) findViewById(R.id.records_text_empty);
    }

}
