package cn.valnetia.gamemaster.ui;

/**
 * 游戏分组用的对象
 */
public class GroupEntry {
    /**
     * Package of the game that MainHandler launches through tryStart.
     */
    String packageName;

    /**
     * 分组内的控件集合对象
     */
    GroupViewHolder holder;

    public GroupEntry(String packageName, GroupViewHolder holder) {
        this.packageName = packageName;
        this.holder = holder;
    }
}
