/*
 * Orders InstalledAppInfo entries by label, then package name, then uid, for sorting installed-app
 * lists; compare casts both raw arguments, so any other element type throws ClassCastException.
 */
package cn.valnetia.gamemaster.ui;

import java.util.Comparator;

class AppInfoComparator implements Comparator {

    public int compareItems(InstalledAppInfo lhs, InstalledAppInfo rhs) {
        // 先按名称排序
        int ret = lhs.appLabel.compareTo(rhs.appLabel);
        if (ret == 0) {
            // 再按包名称排序
            ret = lhs.packageName.compareTo(rhs.packageName);
            if (ret == 0) {
                // 再按UID排序
                ret = lhs.uid - rhs.uid;
            }
        }
        return ret;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((InstalledAppInfo) o1, (InstalledAppInfo) o2);
    }

}
