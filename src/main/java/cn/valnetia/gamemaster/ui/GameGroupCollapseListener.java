/*
 * Reacts to a game group collapsing in the main list. It resets the group's arrow icon on the live
 * holder and in the adapter's icon record, and marks the group collapsed in expandedMap. If the
 * collapsed group is the one recorded in expandedPackage, it clears that record and logs a fold
 * event.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.ExpandableListView;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

/**
 * 游戏加速列表，收起事件监听器
 */
class GameGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    GameGroupCollapseListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onGroupCollapse(int groupIndex) {
        GroupViewHolder holder = this.main.adapter.getHolder(groupIndex);
        // A null holder means the group has no bound row view, so only the map and record updates
        // run.
        if (holder != null) {
            holder.arrowIcon.setImageResource(R.drawable.game_detailed);
            this.main.adapter.putIconRes(groupIndex, R.drawable.game_detailed);
        }
        // 作标记，已经收起
        this.main.expandedMap.put(groupIndex, false);

        // 收起的是记录中展开的分组时清除记录
        if (this.main.expandedPackage != null) {
            // The group index is used directly as an index into ownedGames, so groups must line up
            // one to one with owned games.
            if (this.main.expandedPackage.equals(((GameInfo) this.main.ownedGames.get(groupIndex)).getPackageName())) {
                this.main.expandedPackage = null;
                StatisticDefault.addEvent(this.main, StatisticEvent.CLICK_GAME_LIST_FOLD);
            }
        }
    }

    final ActivityMain main;
}
