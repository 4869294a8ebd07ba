/*
 * Updates the guide pager's indicator row when a page is selected: the selected page's indicator
 * gets the current-page background and every other indicator gets the passed-page background.
 * Scroll callbacks are ignored.
 */
package cn.valnetia.gamemaster.ui;

import android.support.v4.view.ViewPager;

import cn.valnetia.gamemaster.mf.R;

class GuiderPageChangeListener implements ViewPager.OnPageChangeListener {

    GuiderPageChangeListener(ActivityGuider guider) {
        this.guider = guider;
    }

    @Override
    public void onPageSelected(int page) {
        // The selected page index must lie within indicatorViews, or the array access throws.
        for (int i = 0; i < guider.indicatorViews.length; i++) {
            guider.indicatorViews[page].setBackgroundResource(R.drawable.the_introductory_pages_carousel_now);
            if (page != i) {
                guider.indicatorViews[i].setBackgroundResource(R.drawable.the_introductory_pages_carousel_before);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    final ActivityGuider guider;
}
