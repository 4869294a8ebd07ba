/*
 * Lists apps on the process-clean screen, wrapping each AppCleanInfo in a CleanItem built once in
 * the constructor. getView reuses recycled rows through a CleanViewHolder stored as the view's
 * tag. getItem loads each app's icon the first time its row is requested and falls back to a
 * default icon when the package is missing. Checkbox changes go through AppCheckListener, which
 * updates the whitelist and the app's checked flag.
 */
package cn.valnetia.gamemaster.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.valnetia.gamemaster.data.AppCleanInfo;
import cn.valnetia.gamemaster.mf.R;

import java.util.List;

/**
 * 进程清理界面的进程应用列表适配器
 */
final class ProcessCleanAdapter extends BaseAdapter {

    final ActivityProccesClean activity;

    private final PackageManager packageManager;
    private final LayoutInflater inflater;

    /**
     * Sized from the list at construction, so apps added to or removed from the list later need a
     * new adapter.
     */
    private final CleanItem[] items;


    public ProcessCleanAdapter(final ActivityProccesClean activity, final List<AppCleanInfo> appList) {
        this.activity = activity;
        this.packageManager = activity.getPackageManager();
        this.inflater = LayoutInflater.from(activity.getApplicationContext());

        items = new CleanItem[appList.size()];
        for (int i = 0; i < appList.size(); ++i) {
            final AppCleanInfo app = appList.get(i);
            items[i] = new CleanItem(this, app);
        }
    }

    private Drawable loadAppIcon(String packageName) {
        Drawable icon;
        try {
            final ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            icon = info.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon = DeviceUtil.getDefaultIcon(activity.getApplicationContext());
        }
        return icon;
    }

    private void bindView(final CleanViewHolder holder, final CleanItem item) {
        final AppCleanInfo app = item.app;
        holder.flagView.setText(app.getStatus().getText());
        holder.labelView.setText(app.getLabel());

        holder.iconView.setImageDrawable(item.icon);
        // The old listener is cleared before setChecked. Otherwise restoring the state of a
        // recycled row would fire the previous app's listener and change its whitelist entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(app.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new AppCheckListener(this, app));
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        final CleanItem item = this.items[position];
        if (item.icon == null) {
            item.icon = loadAppIcon(item.app.getPackageName());
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final CleanViewHolder holder;
        if (convertView == null) {
            // A new row gets a holder stored as its tag, and a recycled row reads that holder back
            // instead of finding its views again.
            view = this.inflater.inflate(R.layout.item_procces_clean, null);
            holder = new CleanViewHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CleanViewHolder) view.getTag();
        }
        // Goes through getItem rather than reading the array directly, so the icon is loaded
        // before it is bound.
        bindView(holder, (CleanItem) getItem(position));
        return view;
    }

}
