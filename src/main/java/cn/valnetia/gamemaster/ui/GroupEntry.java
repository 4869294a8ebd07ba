package cn.valnetia.gamemaster.ui;

/**
 * 游戏分组用的对象
 */
public class GroupEntry {
    /**
     * Package of the game that MainHandler launches through tryStart.
     */
    String name;

    /**
     * 分组内的控件集合对象
     */
    GroupViewHolder group;

    public GroupEntry(String name, GroupViewHolder group) {
        this.name = name;
        this.group = group;
    }
}
