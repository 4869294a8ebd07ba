/*
 * Base for the app's pages. A static list records each page from onCreate until onDestroy, so
 * clear can finish every live page except one. onCreate runs app initialization for this start
 * source before setting up the action bar. Pauses and resumes are reported to Statistic, and the
 * action bar home item finishes the page.
 */
package cn.valnetia.gamemaster.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import cn.valnetia.gamemaster.AppInitializer;
import cn.valnetia.gamemaster.StartSource;

import com.dalvolin.statistic.Statistic;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内页面的基类：标题显示在ActionBar上（左侧返回箭头），记下存活的页面以便退出时一并关闭，
 * 进程被系统重建到本页面时先完成应用初始化。
 */
public abstract class BaseActivity extends Activity {

    /**
     * Static, so it spans all pages. Each entry is added in onCreate and removed in onDestroy.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    /**
     * 关闭除keep之外所有存活的页面，keep为null时全部关闭
     */
    public static void clear(Activity keep) {
        // Loops over a copy, so entries removed from the list during the loop do not disturb it.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /**
     * 是否在ActionBar上显示标题（否则由子类放自己的视图）
     */
    protected boolean useTitleActionBar() {
        return true;
    }

    protected void setupActionBar() {
        // getActionBar returns null when the theme has no action bar, so the up arrow is skipped
        // then, and titles are skipped the same way below.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setPageTitle(int resId) {
        setPageTitle(getString(resId));
    }

    public void setPageTitle(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in setupActionBar. It closes this page instead of
        // navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // Runs after super.onCreate and before any subclass setContentView. This matters when the
        // process was recreated directly onto this page.
        AppInitializer.INSTANCE.initFor(StartSource.OTHER_ACTIVITY, this);
        setupActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Statistic.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Statistic.getInstance().onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so a later clear no longer reaches this page.
        activities.remove(this);
        super.onDestroy();
    }
}
