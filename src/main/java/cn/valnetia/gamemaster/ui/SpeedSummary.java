/*
 * Built in one pass over GameInfo records: sums their used seconds into total and turns each into
 * an AccelItem, keeping their order. An empty list gives total 0 and no items.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.ui.list.AccelItem;

import java.util.ArrayList;
import java.util.List;

final class SpeedSummary {
    public final List items;
    public final int total;

    private SpeedSummary(int total, List items) {
        this.total = total;
        this.items = items;
    }

    public static SpeedSummary fromRecords(List records) {
        int total = 0;
        List items = new ArrayList();
        for (GameInfo r : (List<GameInfo>) records) {
            total += r.getUsedSeconds();
            items.add(AccelItem.fromGame(r));
        }
        return new SpeedSummary(total, items);
    }
}
