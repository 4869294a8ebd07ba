/*
 * Keeps at most one game group open. Expanding a group collapses every other expanded one, then
 * switches the new group's arrow to the open icon on its holder and in the adapter's icon record.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.ExpandableListView;

import cn.valnetia.gamemaster.mf.R;

/**
 * 游戏加速列表，展开事件监听器
 */
class GameGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    GameGroupExpandListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onGroupExpand(int groupIndex) {
        for (int i = 0; i < this.main.adapter.getGroupCount(); ++i) {
            if (i != groupIndex && this.main.listExpandable.isGroupExpanded(i)) {
                // Each collapse here goes through the list's normal collapse handling, so a
                // collapse listener registered on the list also runs for it.
                this.main.listExpandable.collapseGroup(i);
            }
        }
        final GroupViewHolder holder = this.main.adapter.getHolder(groupIndex);
        if (holder != null) {
            holder.arrowIcon.setImageResource(R.drawable.game_detailed_open);
            this.main.adapter.putIconRes(groupIndex, R.drawable.game_detailed_open);
        }
    }

    final ActivityMain main;
}
