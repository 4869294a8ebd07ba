/*
 * Keeps the main page's root mode image in step with a reported check state: true shows the
 * checked image and false shows the unchecked one.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.mf.R;

/**
 * 主页，自动启动加速状态改变监听器
 */
class MainCheckChangedListener implements CheckStateListener {

    MainCheckChangedListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onCheckStateChanged(boolean isCheck) {
        this.main.rootModeImage.setImageResource(
                isCheck ? R.drawable.home_page_butten_check : R.drawable.home_page_butten_not_check
        );
    }

    final ActivityMain main;
}
