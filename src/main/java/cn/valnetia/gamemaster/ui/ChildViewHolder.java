/*
 * Caches the views of one child row. getChildView then looks them up once per inflated layout and
 * reuses them through the view tag when the view is recycled.
 */
package cn.valnetia.gamemaster.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.ui.view.LoadingRing;

class ChildViewHolder {
    final GameListAdapter outer;
    TextView averageDelayText;
    LinearLayout accelInfoLayout;
    LinearLayout historyButton;
    ImageView historyImage;
    TextView historyText;
    LoadingRing loadingRing;
    NetDelayChart delayChart;
    LinearLayout noAccelInfoLayout;
    TextView recordTimeText;
    LinearLayout restartButton;
    TextView timeoutPercentText;
    ViewFlipper viewFlipper;

    ChildViewHolder(GameListAdapter gameListAdapter) {
        this.outer = gameListAdapter;
    }
}
