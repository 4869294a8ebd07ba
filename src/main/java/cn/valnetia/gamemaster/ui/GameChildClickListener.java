/*
 * Logs a game-list click statistic when a child row of an expanded game group is tapped. The
 * group's expand state is read from the list held by the shared ActivityMain.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.ExpandableListView;

import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

/**
 * 游戏加速列表，子对象点击事件监听器
 * <p>用来统计点击数据</p>
 */
class GameChildClickListener implements ExpandableListView.OnChildClickListener {

    GameChildClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public boolean onChildClick(ExpandableListView view, View view2,
                                int groupPosition, int childPosition, long id) {
        // 子项只在分组展开时可点，统计展开分组中的点击
        if (this.main.listExpandable.isGroupExpanded(groupPosition)) {
            StatisticDefault.addEvent(
                    this.main.getApplicationContext(),
                    StatisticEvent.CLICK_GAME_LIST
            );
        }
        // Returning false leaves the click unconsumed, so the list still runs its default
        // child-click handling.
        return false;
    }

    final ActivityMain main;
}
