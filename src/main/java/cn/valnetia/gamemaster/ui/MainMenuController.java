/*
 * Thin front for the static popup state. It shows and dismisses the menu, and on refresh it
 * invalidates the activity's options menu and, if a popup is open, updates the settings item's
 * state.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.mf.R;

public class MainMenuController {
    private final ActivityMain activity;

    public MainMenuController(ActivityMain activity) {
        this.activity = activity;
    }

    private void refreshMenu() {
        if (MainMenuPopup.isMenuShowing()) {
            MainMenuPopup.updateItemState(R.string.main_menu_setting, isStriking() ? MenuItemState.STRIKING : MenuItemState.NORMAL);
        }
    }

    /**
     * Always false, so refreshMenu always sets the settings item to NORMAL.
     */
    private boolean computeStriking() {
        return false;
    }

    void showMenu(View anchor) {
        MainMenuPopup.showMenu(this.activity, anchor);
        refresh();
    }

    boolean isStriking() {
        return computeStriking();
    }

    void refresh() {
        this.activity.invalidateOptionsMenu();
        refreshMenu();
    }

    void dismiss() {
        MainMenuPopup.dismissCurrent();
    }
}
