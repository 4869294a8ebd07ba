/*
 * Holds the views of one game group row, so the adapter and the group listeners can update them
 * directly.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GroupViewHolder {
    public View specialTip;
    ImageView icon;
    ImageView arrowIcon;
    TextView nameText;
    TextView statusText;
}
