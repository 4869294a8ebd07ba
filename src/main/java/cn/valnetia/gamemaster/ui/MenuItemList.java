/*
 * Wraps the list passed in without copying it. findById returns the first item whose title
 * resource matches, or null if none does.
 */
package cn.valnetia.gamemaster.ui;

import java.util.List;

public class MenuItemList {
    private final List<MenuItem> items;

    public MenuItemList(List<MenuItem> items) {
        this.items = items;
    }

    public int size() {
        return this.items.size();
    }

    public MenuItem get(int index) {
        return this.items.get(index);
    }

    public MenuItem findById(int id) {
        for (MenuItem item : this.items) {
            if (item.titleRes == id) {
                return item;
            }
        }
        return null;
    }
}
