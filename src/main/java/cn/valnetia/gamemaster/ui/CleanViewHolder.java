/*
 * Caches the four child views of one list row so the adapter can rebind a recycled row without
 * looking its views up again.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

class CleanViewHolder {
    final ProcessCleanAdapter adapter;
    ImageView iconView;
    CheckBox checkBox;
    TextView labelView;
    TextView flagView;
    CleanViewHolder(ProcessCleanAdapter adapter) { this.adapter = adapter; }

    /**
     * Call this once on a freshly inflated row before reading any field. The view fields stay null
     * until then.
     */
    public void bindViews(final View root) {
        this.iconView = (ImageView) root.findViewById(R.id.image_icon);
        this.checkBox = (CheckBox) root.findViewById(R.id.check_clean);
        this.labelView = (TextView) root.findViewById(R.id.text_app_label);
        this.flagView = (TextView) root.findViewById(R.id.text_app_flag);
    }

}
