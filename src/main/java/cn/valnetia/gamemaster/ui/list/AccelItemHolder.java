/*
 * Caches one list row's views so the adapter skips repeated findViewById lookups.
 */
package cn.valnetia.gamemaster.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class AccelItemHolder {
    // 程序图标
    ImageView icon;

    // 程序名称
    TextView label;

    // 加速时间
    TextView accelTime;
}
