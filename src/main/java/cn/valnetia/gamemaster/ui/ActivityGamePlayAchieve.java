/*
 * Keeps only owned games with used time above zero and builds a summary from them. It sorts the
 * summary items by accel time, largest first, and remembers the first label for sharing. It then
 * shows the total duration and randomizes the progress views. Finally it fills the list and wires
 * the back, main and share buttons.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.list.AccelItem;
import cn.valnetia.gamemaster.ui.list.GameplayAchieveAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏加速成就：累计加速时间，及各游戏的加速时间（多的在前），可分享加速最多的游戏
 */
public class ActivityGamePlayAchieve extends BaseActivity implements View.OnClickListener {

    private String topGameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameplay_achieve);
        setPageTitle("加速成就");

        List<GameInfo> games = new ArrayList<GameInfo>();
        for (GameInfo game : AccelManager.getInstance().getOwnedGames()) {
            // Games with zero used seconds are left out, so they add nothing to the total and get
            // no list row.
            if (game.getUsedSeconds() > 0) {
                games.add(game);
            }
        }
        SpeedSummary summary = SpeedSummary.fromRecords(games);
        Collections.sort(summary.items, new AccelTimeDescComparator());
        // With no qualifying games, topGameName stays null and the share page receives a null
        // extra.
        if (!summary.items.isEmpty()) {
            topGameName = ((AccelItem) summary.items.get(0)).label;
        }

        new TimeViews(findViewById(R.id.layout_total_time)).showDuration(summary.total);
        new RandomProgressHolder(findViewById(android.R.id.content)).randomizeProgress();
        ((ListView) findViewById(R.id.list_achieve)).setAdapter(new GameplayAchieveAdapter(this, summary.items));
        findViewById(R.id.button_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.button_to_main).setOnClickListener(new ToMainClickListener(this));
        findViewById(R.id.button_share).setOnClickListener(this);
    }

    /** 分享 */
    @Override
    public void onClick(View v) {
        // The label chosen in onCreate is passed under the key top_game_name.
        startActivity(new Intent(this, ActivityUseAchieveShare.class).putExtra("top_game_name", topGameName));
    }
}
