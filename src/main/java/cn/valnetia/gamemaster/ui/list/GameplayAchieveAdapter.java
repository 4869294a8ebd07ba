/*
 * Adapts a list of AccelItem objects into rows showing icon, label and accelerated time. Rows are
 * recycled: getView inflates a layout and an AccelItemHolder only when no convertView is offered.
 * bindHolder then fills the cached views.
 */
package cn.valnetia.gamemaster.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnetia.gamemaster.SystemProps;
import cn.valnetia.gamemaster.mf.R;

import java.util.List;

/**
 * “游戏加速列表”中，
 * 每个加速项目信息的列表项
 *
 */

public class GameplayAchieveAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List items;

    /**
     *
     * @param ctx 上下文
     * @param items 游戏加速列表项
     */
    public GameplayAchieveAdapter(Context ctx, List items) {
        inflater = LayoutInflater.from(ctx);

        this.items = items;
    }

    private void bindHolder(AccelItem item, AccelItemHolder holder) {
        holder.icon.setImageDrawable(item.icon);
        holder.label.setText(item.label);

        holder.accelTime.setText("加速：" + SystemProps.formatDuration(item.accelTime, "时"));
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for a null or empty list. getView reads items directly and needs a
        // real entry at position.
        return (items == null || items.isEmpty()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccelItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gameplay_achieve, null);

            holder = new AccelItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.label = (TextView) convertView.findViewById(R.id.text_app_label);
            holder.accelTime = (TextView) convertView.findViewById(R.id.text_accel_time);

            // The holder is stored on the view's tag, so a recycled view brings its looked-up
            // children back.
            convertView.setTag(holder);
        } else {
            holder = (AccelItemHolder) convertView.getTag();
        }

        // The list must hold AccelItem objects; anything else fails this cast.
        AccelItem item = (AccelItem) items.get(position);
        bindHolder(item, holder);

        return convertView;
    }
}
