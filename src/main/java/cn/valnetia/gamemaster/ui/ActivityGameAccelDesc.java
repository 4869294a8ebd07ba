/*
 * Looks up a game by the package name passed in the intent and closes at once if none is found.
 * Otherwise it sorts a copy of the game's records and builds an adapter, then starts the loading
 * ring. The adapter is attached only in onFirstPageLoaded. That method raises the flags, swallows
 * touches through the overlay and attaches the list. The animation queue is started after the
 * list's first layout.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.DailyRecord;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.view.LoadingRing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一个游戏的加速记录，新的在前。加载圈转完后各行按动画逐步显示，动画期间不接受触摸。
 */
public class ActivityGameAccelDesc extends BaseActivity {

    /** 游戏包名 */
    static final String EXTRA_PACKAGE = "package_name";

    boolean animating;
    boolean firstPageHandled;
    final AnimQueue animQueue = new AnimQueue(this);
    final Handler handler = new GameAccelHandler(this);
    AccelDetailsAdapter adapter;
    View contentView;
    View loadingView;
    View touchOverlay;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_accel_desc);
        // A missing extra or unknown package gives null here. The return keeps the rest of
        // onCreate from using a null game.
        GameInfo game = AccelManager.getInstance().getGameInfo(getIntent().getStringExtra(EXTRA_PACKAGE));
        if (game == null) {
            finish();
            return;
        }
        setPageTitle(game.getAppLabel());
        contentView = findViewById(R.id.accel_desc_content);
        loadingView = findViewById(R.id.accel_desc_loading);
        touchOverlay = findViewById(R.id.accel_desc_touch_overlay);
        listView = (ListView) findViewById(R.id.accel_desc_list);

        // Only the copy is sorted, so the list returned by getRecords keeps its order.
        List<DailyRecord> records = new ArrayList<DailyRecord>(game.getRecords());
        Collections.sort(records, new AccelRecordTimeComparator(this));
        // The adapter is built but not attached, so the list has no rows while the ring is
        // loading.
        adapter = new AccelDetailsAdapter(this, records);
        ((LoadingRing) loadingView).setOnCompleteListener(new GameAccelDescCallback(this, 0));
        ((LoadingRing) loadingView).startLoading();
    }

    /**
     * 列表在动画状态下建立各行，布局完成后开始动画
     */
    void onFirstPageLoaded() {
        // Both flags are set before setAdapter, so rows the adapter builds are created while
        // animating is already true.
        firstPageHandled = true;
        animating = true;
        touchOverlay.setOnTouchListener(new IgnoreTouchListener(this));
        listView.setAdapter(adapter);
        // Posting defers the queue refresh until after the list has laid out its first rows.
        listView.post(new Runnable() {
            @Override
            public void run() {
                animQueue.refresh();
            }
        });
    }
}
