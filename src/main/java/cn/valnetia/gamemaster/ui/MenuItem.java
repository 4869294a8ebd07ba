/*
 * One popup menu entry whose icon switches between a normal and a striking resource according to
 * its state.
 */
package cn.valnetia.gamemaster.ui;

public class MenuItem {
    public final Runnable action;
    /**
     * Starts null, and getIconRes returns the striking icon for any state other than NORMAL,
     * including null.
     */
    private MenuItemState state;
    private final int normalIconRes;
    private final int strikeIconRes;
    public final int titleRes;

    public MenuItem(int titleId, int normalIconRes, int strikeIconRes, Runnable action) {
        this.titleRes = titleId;
        this.normalIconRes = normalIconRes;
        // A non-positive value, such as -1, means there is no striking icon, so both states show
        // the normal one.
        if (strikeIconRes <= 0) {
            strikeIconRes = normalIconRes;
        }
        this.strikeIconRes = strikeIconRes;
        this.action = action;
    }

    public int getIconRes() {
        return this.state == MenuItemState.NORMAL ? this.normalIconRes : this.strikeIconRes;
    }

    /**
     * Returns true only on a real change, which lets updateItem skip needless list refreshes.
     */
    public boolean updateState(MenuItemState state) {
        if (this.state == state) {
            return false;
        }
        this.state = state;
        return true;
    }
}
