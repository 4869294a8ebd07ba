/*
 * Feeds the instruction pager: each page view is inflated from InstructionLayouts, added to the
 * pager container and returned as its own key object.
 */
package cn.valnetia.gamemaster.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class InstructionsPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // The count comes from ActivityInstructions.PAGE_COUNT while the pages come from
        // InstructionLayouts, so every position must stay below InstructionLayouts.getCount().
        return ActivityInstructions.PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = InstructionLayouts.createView(container.getContext(), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }
}
