/*
 * Moves the instruction pager's dot indicator to the page the user lands on. Scroll progress and
 * scroll-state callbacks are left unhandled.
 */
package cn.valnetia.gamemaster.ui;

import android.support.v4.view.ViewPager;

class InstructionsPageListener implements ViewPager.OnPageChangeListener {

    InstructionsPageListener(ActivityInstructions activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // PointIndicator ignores a repeat of the position that is already selected.
        this.activity.pointIndicator.selectPoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Do nothing
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Do nothing
    }

    final ActivityInstructions activity;
}
