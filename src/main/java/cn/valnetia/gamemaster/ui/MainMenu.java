/*
 * Builds the popup's item list for the main activity: settings, help and about every time, plus a
 * stop entry only while acceleration is on. The list is fixed when the menu is created, so a
 * change in acceleration state shows only in the next menu opened.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;

import java.util.ArrayList;
import java.util.List;

public class MainMenu extends MainMenuPopup {
    MainMenu(ActivityMain activity) {
        super(activity, buildItems(activity));
    }

    private static MenuItemList buildItems(ActivityMain activity) {
        List<MenuItem> items = new ArrayList<MenuItem>(8);
        // Only the settings item has a separate striking icon; -1 makes MenuItem reuse the normal
        // icon.
        items.add(new MenuItem(R.string.main_menu_setting, R.drawable.menu_icon_settings, R.drawable.menu_icon_settings_red_piont, new ActivityLauncher(activity, ActivitySetting.class)));
        items.add(new MenuItem(R.string.main_menu_help, R.drawable.menu_icon_help, -1, new ActivityLauncher(activity, ActivityHelp.class)));
        items.add(new MenuItem(R.string.main_menu_about, R.drawable.menu_icon_about, -1, new ActivityLauncher(activity, ActivityAbout.class)));
        if (AccelTrigger.isAccelOn()) {
            items.add(new MenuItem(R.string.main_menu_off, R.drawable.title_more_off, -1, new StopAction(activity)));
        }
        return new MenuItemList(items);
    }

}
