/*
 * One installed app's label, package name and uid, all fixed at construction.
 */
package cn.valnetia.gamemaster.ui;

/**
 * 已安装应用列表的一行
 */
class InstalledAppInfo {

    public final String appLabel;
    public final String packageName;
    public final int uid;

    InstalledAppInfo(String appLabel, String packageName, int uid) {
        this.appLabel = appLabel;
        this.packageName = packageName;
        this.uid = uid;
    }
}
