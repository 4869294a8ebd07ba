/*
 * Serves a list of strings as toast lines. Every line is marked SUCCEED and always ready.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.content.Context;

import java.util.List;

class ListToastSource implements ToastSource {

    private final List items;
    /**
     * One item is reused for every call, so each getItem overwrites the text returned before.
     */
    private final ToastItem item;

    public ListToastSource(Context context, List texts) {
        this.items = texts;
        this.item = new ToastItem();
        this.item.result = ResultStatus.SUCCEED;
    }

    @Override
    public ToastItem getItem(int position) {
        // Positions out of range, including negative ones, yield null text.
        if (position < 0 || position >= items.size()) {
            this.item.text = null;
        } else {
            this.item.text = (String) items.get(position);
        }
        return this.item;
    }

    @Override
    public boolean isReady(int position) {
        return true;
    }
}
