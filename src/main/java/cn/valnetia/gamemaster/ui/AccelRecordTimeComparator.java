/*
 * Sorts daily records newest first by comparing their timestamps after integer division by 1000.
 */
package cn.valnetia.gamemaster.ui;

import java.util.Comparator;

import cn.valnetia.gamemaster.game.DailyRecord;

class AccelRecordTimeComparator implements Comparator<DailyRecord> {

    final ActivityGameAccelDesc activity;

    AccelRecordTimeComparator(ActivityGameAccelDesc activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DailyRecord lhs, DailyRecord rhs) {
        // Subtracting left from right puts the larger timestamp first: lhs 5000 and rhs 7999
        // become 5 and 7, giving 2, so rhs sorts ahead; values in the same thousand compare equal.
        return (int) ((rhs.getTimestamp() / 1000) - (lhs.getTimestamp() / 1000));
    }
}
