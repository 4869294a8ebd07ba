/*
 * Shows the popup's menu items, reading their count, the items and the inflater from the owning
 * popup on each call. An item's new state therefore appears after notifyDataSetChanged.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

class MenuAdapter extends BaseAdapter {
    final MainMenuPopup popup;

    MenuAdapter(MainMenuPopup mainMenuPopup) {
        this.popup = mainMenuPopup;
    }

    public int getCount() {
        return this.popup.menu.size();
    }

    public Object getItem(int position) {
        return this.popup.menu.get(position);
    }

    public long getItemId(int position) {
        // The title resource doubles as the item id, the same key findById uses.
        return this.popup.menu.get(position).titleRes;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.popup.inflater.inflate(R.layout.main_menu_item, null);
        }
        TextView text = (TextView) view.findViewById(R.id.item_main_menu_text);
        MenuItem item = this.popup.menu.get(position);
        text.setText(item.titleRes);
        // The icon depends on the item's current state, as chosen in MenuItem.getIconRes.
        text.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        return view;
    }
}
