/*
 * Builds one centered text page and one indicator dot per string in the guide array, and hands the
 * pages to a ViewPager. A page-change listener tracks the position. The licence checkbox enables
 * the start button. The start button and the licence text share one click listener. onStartClick
 * opens the main page and closes the guide.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.valnetia.gamemaster.mf.R;

/**
 * 首次启动的引导页：几页介绍，同意许可协议后才能开始使用
 */
public class ActivityGuider extends Activity {

    /** 引导页的各页，由{@link GuidePagerAdapter}挂到ViewPager上 */
    final List<View> pages = new ArrayList<View>();

    /** 每页一个的页码指示 */
    View[] indicatorViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guider);
        String[] texts = getResources().getStringArray(R.array.guide_pages);
        ViewGroup indicators = (ViewGroup) findViewById(R.id.guide_indicators);
        // Pages and dots are made in the same loop, so indicatorViews[i] always belongs to
        // pages.get(i).
        indicatorViews = new View[texts.length];
        int size = getResources().getDimensionPixelSize(R.dimen.space_size_10);
        for (int i = 0; i < texts.length; i++) {
            TextView page = new TextView(this);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(20);
            page.setText(texts[i]);
            pages.add(page);
            indicatorViews[i] = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side leaves a gap of one dot between neighbours. For
            // example, size 10px gives 5px margins and 10px gaps.
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(indicatorViews[i], lp);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(this));
        GuiderPageChangeListener pageListener = new GuiderPageChangeListener(this);
        pager.setOnPageChangeListener(pageListener);
        // Attaching the listener does not report the page already shown, so page 0 is selected by
        // hand to set the first indicators.
        pageListener.onPageSelected(0);

        Button start = (Button) findViewById(R.id.button_start);
        GuiderClickListener clickListener = new GuiderClickListener(this);
        start.setOnClickListener(clickListener);
        findViewById(R.id.text_licence).setOnClickListener(clickListener);
        ((CheckBox) findViewById(R.id.check_licence)).setOnCheckedChangeListener(new GuiderCheckedListener(this, start));
    }

    /** 同意许可协议后才能开始 */
    final void onCheckChanged(Button button, boolean checked) {
        // The enabled state follows the checkbox both ways, so unchecking disables start again.
        button.setEnabled(checked);
    }

    final void onStartClick() {
        startActivity(new Intent(this, ActivityMain.class));
        // finish removes the guide, so back from the main page does not return here.
        finish();
    }
}
