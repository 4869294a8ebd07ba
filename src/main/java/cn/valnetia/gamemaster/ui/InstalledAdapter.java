/*
 * Backs a list view of installed apps, showing each InstalledAppInfo's label, package name and
 * uid. Each row is inflated once and then reused: its InstalledViewHolder is stored in the row's
 * tag, so a recycled row only has its three texts rebound.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.valnetia.gamemaster.mf.R;

import java.util.List;

class InstalledAdapter extends BaseAdapter {

    public InstalledAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Item ids are plain positions, so an id follows the slot rather than the app if the list
        // order changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        InstalledViewHolder holder;
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.item_installed, null);
            holder = new InstalledViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InstalledViewHolder) convertView.getTag();
        }
        // Every element of items must be an InstalledAppInfo, or this cast throws.
        InstalledAppInfo ai = (InstalledAppInfo) items.get(position);
        holder.appLabel.setText(ai.appLabel);
        holder.packageName.setText(ai.packageName);
        // The uid is converted to text first, because passing an int to setText is read as a
        // string resource id.
        holder.uid.setText(Integer.toString(ai.uid));
        return convertView;
    }

    private final LayoutInflater inflater;
    private final List items;

}
