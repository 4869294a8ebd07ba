/*
 * Pages a ViewPager through the views in the guider's pages list. A position's view is added to
 * the container when instantiated and removed when destroyed. The view itself is the page key, so
 * isViewFromObject is an identity check. No state is saved or restored.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

    final ActivityGuider guider;

    GuidePagerAdapter(ActivityGuider guider) {
        this.guider = guider;
    }

    @Override
    public int getCount() {
        return this.guider.pages.size();
    }

	@Override
	public int getItemPosition(Object object) {
		// Keeps the default, which reports every page as unchanged, so notifyDataSetChanged does
		// not rebuild existing pages.
		return super.getItemPosition(object);
	}

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.guider.pages.get(position));
        return this.guider.pages.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.guider.pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(View view) {
    }
}
