/*
 * Drives an expandable list in which each group row is one game from the games list, and
 * getChildrenCount gives every group one child panel with that game's delay chart and buttons.
 * getGroupView and getChildView reuse views through holder tags, then bindGroup and bindChild
 * attach new listeners that carry the adapter and a position. Starting, stopping and restarting a
 * game change its enabled flag through AccelManager and post or cancel message 14 on the
 * activity's handler. A deferred launch goes out as message 10 carrying a GroupEntry. Expansion
 * state lives on the activity in expandedMap and expandedPackage, which bindChild reads and
 * updates.
 */
package cn.valnetia.gamemaster.ui;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.netdelay.NetDelayData;
import cn.valnetia.gamemaster.netdelay.NetDelayDataManager;
import cn.valnetia.gamemaster.tools.ShellUtil;
import cn.valnetia.gamemaster.ui.view.LoadingRing;

import com.dalvolin.data.Node;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class GameListAdapter extends BaseExpandableListAdapter {

    /**
     * The list passed in is kept, not copied. Group positions index straight into it, and
     * listeners read it again at click time, so a stored position refers to whatever sits at that
     * index then.
     */
    List games;//整个列表对应的list
    ActivityMain activity;

    /**
     * SimpleDateFormat keeps internal state, and these two instances are shared by every
     * formatTime call, so calls must not overlap across threads.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd日HH:mm");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Holds the group holders in the order they were first bound. Because views are recycled, an
     * index here is not a group position, and getHolder indexes by this insertion order.
     */
    private final List holders = new ArrayList<GroupViewHolder>();

    /**
     * Optional arrow icon per group position; positions that were never set fall back to the
     * default drawable in getIconRes.
     */
    private final SparseIntArray iconResIds = new SparseIntArray();

    private LayoutInflater inflater;

    public GameListAdapter(ActivityMain activity, List games) {
        this.activity = activity;
        this.games = games;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * withDay picks the "dd日HH:mm" pattern, so a begin time renders like "05日14:03", while the
     * plain pattern renders an end time like "14:08".
     */
    String formatTime(long timestamp, boolean withDay) {
        SimpleDateFormat formatter = withDay ? this.dateTimeFormat : timeFormat;
        return formatter.format(new Date(timestamp));
    }

    /**
     * Runs on every getGroupView call, including for recycled views, so each visible field and the
     * click listener are reset here or the previous row's state would show through.
     */
    private void bindGroup(final int groupPosition, final GroupViewHolder holder) {
        holder.statusText.setOnClickListener(new GameStartClickListener(this, holder, groupPosition));

        GameInfo game = (GameInfo) getGroup(groupPosition);

        holder.icon.setImageDrawable(game.loadIcon(activity));
        holder.nameText.setText(game.getAppLabel());

        holder.arrowIcon.setImageResource(getIconRes(groupPosition));

        Node conf = game.getConfig();
        // The tip shows only when the game has a config node marked special; a missing config
        // hides it.
        int viewSpecialTipVisibility = (conf != null && conf.isSpecial()) ? View.VISIBLE : View.GONE;
        holder.specialTip.setVisibility(viewSpecialTipVisibility);

        // An enabled game is redrawn as starting. startBoosting posts message 14 after 10 s, and
        // the next two lines replace that with a 5 s delay, so after a bind message 14 fires 5 s
        // later.
        if (game.isEnabled()) {
            startBoosting(game.getPackageName(), holder);
            this.activity.handler.removeMessages(14);
            this.activity.handler.sendEmptyMessageDelayed(14, 5000);
        } else {
            // A disabled row gets the idle label and loses any blink left over from a recycled
            // view.
            holder.statusText.setText("启动");
            holder.statusText.clearAnimation();
        }
    }

    /**
     * Rebinding a recycled row passes a holder that is already in the list; the indexOf check
     * keeps it from being added twice.
     */
    private void addHolder(GroupViewHolder holder) {
        int index = holders.indexOf(holder);
        if (index < 0) {
            holders.add(holder);
        }
    }

    /**
     * Looks the game up by package in AccelManager. A package it does not know is ignored, and no
     * flag changes.
     */
    void setGameBoosting(String pkg, boolean isEnabled) {
        GameInfo app = AccelManager.getInstance().getGameInfo(pkg);
        if (app != null) {
            app.setEnabled(isEnabled);
        }
    }

    /**
     * Chooses between the loading placeholder and the chart layout, then fills the history button
     * and chart from the stored delay data. A position already marked in expandedMap, or the
     * package expanded last, shows the chart at once. Any other position starts the loading ring,
     * whose completion listener later shows the chart, and is marked so that later binds skip the
     * animation.
     */
    private void bindChild(ChildViewHolder viewHolder, int position) {
        NetDelayData data = NetDelayDataManager.getInstance().getData(((GameInfo) this.games.get(position)).getPackageName());

        // Starts from the placeholder state so a recycled view never keeps the visibility of the
        // previous row.
        viewHolder.noAccelInfoLayout.setVisibility(View.VISIBLE);
        viewHolder.accelInfoLayout.setVisibility(View.INVISIBLE);
        if (activity.expandedMap.get(position)) {
            viewHolder.noAccelInfoLayout.setVisibility(View.GONE);
            viewHolder.accelInfoLayout.setVisibility(View.VISIBLE);
        } else {
            if (activity.expandedPackage != null && activity.expandedPackage.equals(((GameInfo) this.games.get(position)).getPackageName())) {
                viewHolder.noAccelInfoLayout.setVisibility(View.GONE);
                viewHolder.accelInfoLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.loadingRing.startLoading();
                activity.expandedMap.put(position, true);
            }
        }
        // Recorded after the checks above, so the next bind of this same package, at any position,
        // shows the chart without the ring.
        activity.expandedPackage = ((GameInfo) this.games.get(position)).getPackageName();

        // A new listener on each bind, so the ring's completion updates the holder of the row
        // bound now.
        viewHolder.loadingRing.setOnCompleteListener(new ChartLoadingListener(this, viewHolder));

        // With at least one sample, the flipper shows child 1, the history button is enabled in
        // its active colours, and the chart gets the data and an update listener. With no data or
        // zero samples, it shows child 0 and history is greyed out and disabled.
        if (data != null && data.getCount() > 0) {
            viewHolder.viewFlipper.setDisplayedChild(1);
            viewHolder.historyImage.setImageResource(R.drawable.list_icon_history);
            viewHolder.historyText.setTextColor(AppMain.getContext().getResources().getColor(R.color.color_game_6));
            viewHolder.historyButton.setEnabled(true);
            viewHolder.delayChart.setDataSeconds(300);
            viewHolder.delayChart.setData(data, false);
            viewHolder.delayChart.setOnUpdateListener(new DelayChartListener(this, viewHolder));
        } else {
            viewHolder.viewFlipper.setDisplayedChild(0);
            viewHolder.historyImage.setImageResource(R.drawable.list_icon_history_grey);
            viewHolder.historyText.setTextColor(AppMain.getContext().getResources().getColor(R.color.color_game_31));
            viewHolder.historyButton.setEnabled(false);
        }

        // The history listener captures this group position for its later lookup in games.
        viewHolder.restartButton.setOnClickListener(new RestartClickListener(this));
        viewHolder.historyButton.setOnClickListener(new GameDetailClickListener(this, position));
    }

    /**
     * Keyed by group position, so an entry follows the position, not the game, if the list
     * changes.
     */
    void putIconRes(int groupPosition, int iconRes) {
        iconResIds.put(groupPosition, iconRes);
    }

    private int getIconRes(int groupPosition) {
        // -1 is the marker for an unset entry, so a stored -1 would also fall back to the default
        // drawable.
        int ret = iconResIds.get(groupPosition, -1);
        return ret == -1 ? R.drawable.game_detailed : ret;
    }

    /**
     * Returns true at the first enabled game in the list. GameStartClickListener ignores start
     * clicks while this holds.
     */
    final boolean hasBoostingGame() {
        for (GameInfo game : (List<GameInfo>) games) {
            if (game.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children carry no data object; getChildView builds everything from the group position.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ChildViewHolder(this);
            convertView = inflater.inflate(R.layout.expand_list_item, null);

            viewHolder.noAccelInfoLayout = (LinearLayout) convertView.findViewById(R.id.no_accel_info_layout);
            viewHolder.accelInfoLayout = (LinearLayout) convertView.findViewById(R.id.accel_info_layout_with_record);
            viewHolder.loadingRing = (LoadingRing) convertView.findViewById(R.id.center_ring);
            viewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.view_flipper_in_item);
            viewHolder.restartButton = (LinearLayout) convertView.findViewById(R.id.item_restart_accel);
            viewHolder.historyButton = (LinearLayout) convertView.findViewById(R.id.item_history);
            viewHolder.historyImage = (ImageView) convertView.findViewById(R.id.item_history_image);
            viewHolder.historyText = (TextView) convertView.findViewById(R.id.item_history_text);
            viewHolder.recordTimeText = (TextView) convertView.findViewById(R.id.item_record_time);
            viewHolder.delayChart = (NetDelayChart) convertView.findViewById(R.id.item_delay_chart);
            viewHolder.averageDelayText = (TextView) convertView.findViewById(R.id.item_average_delay_value);
            viewHolder.timeoutPercentText = (TextView) convertView.findViewById(R.id.item_timeout_percent);
            // The tag carries the holder, so a recycled view skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        bindChild(viewHolder, groupPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return games.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return games.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they stay stable only while the games list keeps its order and
        // size.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_speed_app, null);
            viewHolder = new GroupViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_app_label);
            viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.game_detail_arrow);
            viewHolder.specialTip = convertView.findViewById(R.id.text_overseas_game_label);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.button_openapp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        bindGroup(groupPosition, viewHolder);
        // Tag数据
        viewHolder.statusText.setTag(groupPosition);
        // Registered after binding; see holders for why its index is not the group position.
        addHolder(viewHolder);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child panel is not selectable as a list item; its buttons handle their own clicks.
        return false;
    }

    /**
     * Defers the launch to the activity's handler as message 10 carrying the package and holder,
     * delivered after 100 ms.
     */
    final void scheduleStart(String pkg, GroupViewHolder holder) {
        Message m = this.activity.handler.obtainMessage(10, new GroupEntry(pkg, holder));
        this.activity.handler.sendMessageDelayed(m, 100);
    }

    /**
     * Puts the row into its starting state: blinking label, enabled flag, and message 14
     * rescheduled 10 s out in place of any earlier one.
     */
    private void startBoosting(String packageName, GroupViewHolder holder) {
        holder.statusText.setText("启动中");
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_text_blink);
        holder.statusText.startAnimation(anim);

        setGameBoosting(packageName, true);

        this.activity.handler.removeMessages(14);
        this.activity.handler.sendEmptyMessageDelayed(14, 10000);
    }

    /**
     * Out of range returns null; for example, position 3 with three holders recorded gives null.
     */
    GroupViewHolder getHolder(int position) {
        if (position < 0 || position >= holders.size()) {
            return null;
        }
        return (GroupViewHolder) holders.get(position);
    }

    void resetAll() {
        // Clears the flag directly on the list's GameInfo objects rather than through the
        // AccelManager lookup that setGameBoosting uses.
        for (GameInfo game : (List<GameInfo>) games) {
            game.setEnabled(false);
        }
        // The rebind runs bindGroup on visible rows, which then resets text and animation.
        notifyDataSetChanged();
    }

    /**
     * A null package does nothing and leaves pendingAccel unchanged. If launch fails, the row
     * is reverted with a toast. pendingAccel is cleared whether or not launch succeeds.
     */
    void tryStart(String pkg, GroupViewHolder holder) {
        if (pkg != null) {
            // When startApp returns false, the row goes through stopBoosting, which clears the
            // flag, cancels message 14 and restores the idle label.
            if (!ShellUtil.startApp(this.activity, pkg)) {
                DeviceUtil.showToast("启动失败，请尝试手动启动游戏");
                stopBoosting(pkg, holder);
            }
            this.activity.pendingAccel = false;
        }
    }

    /**
     * Reverses startBoosting: it clears the flag, cancels any pending message 14 and shows the
     * idle label without animation.
     */
    void stopBoosting(String packageName, GroupViewHolder holder) {
        setGameBoosting(packageName, false);

        this.activity.handler.removeMessages(14);

        holder.statusText.setText("启动");
        holder.statusText.clearAnimation();
    }

    /**
     * The flag is cleared and message 14 cancelled before tryStart. The label keeps its current
     * text unless the launch fails and stopBoosting resets it.
     */
    void restartBoosting(String packageName, GroupViewHolder holder) {
        setGameBoosting(packageName, false);
        this.activity.handler.removeMessages(14);
        tryStart(packageName, holder);
    }
}
