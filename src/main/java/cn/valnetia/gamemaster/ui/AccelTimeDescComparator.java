/*
 * Orders AccelItem objects by accelTime from largest to smallest by subtracting the left value
 * from the right; other element types fail the cast.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.ui.list.AccelItem;

import java.util.Comparator;

final class AccelTimeDescComparator implements Comparator {
    public int compareByAccelTime(AccelItem lhs, AccelItem rhs) {
        return rhs.accelTime - lhs.accelTime;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByAccelTime((AccelItem) lhs, (AccelItem) rhs);
    }
}
