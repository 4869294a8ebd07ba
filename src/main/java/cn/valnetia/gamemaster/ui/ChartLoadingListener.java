/*
 * When the loading ring finishes, switches one child row from its placeholder layout to the
 * delay-chart layout.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.ui.view.CompleteListener;

class ChartLoadingListener implements CompleteListener {
    final GameListAdapter outer;
    private final ChildViewHolder viewHolder;

    ChartLoadingListener(GameListAdapter outer, ChildViewHolder vh) {
        this.outer = outer;
        this.viewHolder = vh;
    }

    @Override
    public void onComplete() {
        // This is the same visibility pair that bindChild sets directly for rows that are already
        // expanded.
        this.viewHolder.noAccelInfoLayout.setVisibility(View.GONE);
        this.viewHolder.accelInfoLayout.setVisibility(View.VISIBLE);
    }
}
