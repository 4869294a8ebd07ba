/*
 * Flips the stored root mode setting on each click and updates the main page's toggle image to
 * match.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;

class MainCheckToggleListener implements View.OnClickListener {

    MainCheckToggleListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        SettingsManager settings = SettingsManager.getInstance();
        boolean rootMode = !settings.isRootMode(); // 切换状态
        settings.setRootMode(rootMode);
        // The image follows the value read back from SettingsManager after the write, not the
        // local rootMode variable.
        this.main.rootModeImage.setImageResource(
                settings.isRootMode() ? R.drawable.home_page_butten_check : R.drawable.home_page_butten_not_check
        );
    }

    final ActivityMain main;
}
