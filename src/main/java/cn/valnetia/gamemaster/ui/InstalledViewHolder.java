/*
 * Looks up the label, package name and uid text views of an installed-app row once, so
 * InstalledAdapter can rebind recycled rows without searching the view tree again.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

class InstalledViewHolder {

    public final TextView appLabel;
    public final TextView packageName;
    public final TextView uid;

    public InstalledViewHolder(View view) {
        this.appLabel = (TextView) view.findViewById(R.id.text_app_label);
        this.packageName = (TextView) view.findViewById(R.id.text_package_name);
        this.uid = (TextView) view.findViewById(R.id.text_uid);
    }

}
