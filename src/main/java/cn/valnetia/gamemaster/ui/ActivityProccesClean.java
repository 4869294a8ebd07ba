package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.data.ProcessCleanManager;

import java.util.Collections;
import java.util.List;

// Process cleaning interface.
public class ActivityProccesClean extends RecordsListActivity {

    /**
     * Notice about pre-installed apps, sized from height_item_background_intercept. onCreate adds
     * it as a list footer.
     */
    private View createNoticeView() {
        TextView textView = new TextView(getApplicationContext());
        textView.setText("注：内存清理不涉及系统预装应用");
        textView.setBackgroundColor(getResources().getColor(R.color.color_game_1));
        textView.setTextColor(getResources().getColor(R.color.color_game_6));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(getResources().getDimensionPixelSize(R.dimen.height_item_background_intercept));
        return textView;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_clean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View noticeView = createNoticeView();
        // Added before setAdapter, which list views before Android 4.4 require for footers.
        listView.addFooterView(noticeView);
        setPageTitle(R.string.processclean);

        // The scan must run before getProcessList reads its results.
        ProcessCleanManager.getInstance().scan();
        List processList = ProcessCleanManager.getInstance().getProcessList();
        if (processList.isEmpty()) {
            showEmpty("");
        } else {
            showList();
            Collections.sort(processList, new StatusComparator());
            ProcessCleanAdapter adapter = new ProcessCleanAdapter(
                    ActivityProccesClean.this, processList);
            listView.setAdapter(adapter);
            // Watching starts only when there is a list to show. onStop stops it in either case,
            // and onRestart starts it again.
            ProcessCleanManager.getInstance().startWatching();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (listView.getAdapter() != null) {
            ProcessCleanManager.getInstance().startWatching();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessCleanManager.getInstance().stopWatching();
    }

}
