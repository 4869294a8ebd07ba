/*
 * Orders AppCleanInfo entries so that those with suggestClean status come first; two entries with
 * equal status compare as 0.
 */
package cn.valnetia.gamemaster.ui;

import java.util.Comparator;

import cn.valnetia.gamemaster.data.AppCleanInfo;
import cn.valnetia.gamemaster.model.CleanStatus;

class StatusComparator implements Comparator {

    public int compareStatus(AppCleanInfo a, AppCleanInfo b) {
        // 建议清理在前
        CleanStatus cs1 = a.getStatus();
        // Statuses are compared with equals on the first entry's status, so a null status there
        // throws.
        if (cs1.equals(b.getStatus())) {
            return 0;
        }
        return CleanStatus.suggestClean == cs1 ? -1 : 1;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareStatus((AppCleanInfo) a, (AppCleanInfo) b);
    }

}
