/*
 * Shows the instruction pages in a ViewPager. A page listener keeps a row of points in step with
 * the current page, and the first point is selected at start.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.valnetia.gamemaster.mf.R;

/**
 * 使用说明：可左右翻的几页，下方的点标出当前页
 */
public class ActivityInstructions extends BaseActivity {

    /**
     * Computed once when the class loads, from InstructionLayouts.getCount().
     */
    static final int PAGE_COUNT = InstructionLayouts.getCount();

    PointIndicator pointIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        setPageTitle(R.string.help_instructions);
        ViewPager pager = (ViewPager) findViewById(R.id.instructions_pager);
        pager.setAdapter(new InstructionsPagerAdapter());
        pager.setOnPageChangeListener(new InstructionsPageListener(this));
        pointIndicator = new PointIndicator(this);
        // The page listener is not called for the initial page, so point 0 is selected here.
        pointIndicator.selectPoint(0);
    }
}
