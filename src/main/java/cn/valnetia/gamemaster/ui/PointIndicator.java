/*
 * Draws the instruction pages' dot indicator. On creation it keeps the first PAGE_COUNT dots of
 * point_group and drops any extra children. selectPoint then gives the new dot the selected image
 * and restores the normal image on the previous one.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valnetia.gamemaster.mf.R;

class PointIndicator {

    public PointIndicator(Activity activity) {
        LinearLayout pointGroup = (LinearLayout) activity.findViewById(R.id.point_group);
        int count = pointGroup.getChildCount();
        // Only indexes below PAGE_COUNT are stored as point views; the later children are removed
        // one by one at index PAGE_COUNT.
        for (int i = 0; i < count; ++i) {
            if (pointViews.length > i) {
                this.pointViews[i] = (ImageView) (pointGroup.getChildAt(i));
            } else {
                // Example with five children and PAGE_COUNT 3: at i = 3 and again at i = 4, index
                // 3 is removed, and each removal shifts the next extra child into that slot. The
                // loop bound was read before any removal.
                pointGroup.removeViewAt(pointViews.length);
            }
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void selectPoint(int which) {
        if (which == this.selectedIndex) {
            return;
        }
        this.pointViews[which].setImageResource(R.drawable.introdution_suspension_point_sel);
        // selectedIndex starts at -1, so the first selection has no old dot to reset.
        if (this.selectedIndex >= 0) {
            this.pointViews[this.selectedIndex].setImageResource(R.drawable.introdution_suspension_point_nor);
        }
        this.selectedIndex = which;
    }

    private final ImageView[] pointViews = new ImageView[ActivityInstructions.PAGE_COUNT];
    private int selectedIndex = -1;

}
