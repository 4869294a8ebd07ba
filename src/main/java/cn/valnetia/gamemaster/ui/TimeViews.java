/*
 * Shows a duration split into hour, minute and second parts, each in its own value and unit view
 * found under the root.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.DurationParts;

final class TimeViews {

    private final ValueUnitView hourView;
    private final ValueUnitView minuteView;
    private final ValueUnitView secondView;

    public TimeViews(View root) {
        super();
        this.hourView = new ValueUnitView(root.findViewById(R.id.hour));
        this.minuteView = new ValueUnitView(root.findViewById(R.id.minute));
        this.secondView = new ValueUnitView(root.findViewById(R.id.second));
    }

    public void showDuration(long duration) {
        DurationParts result = DurationParts.of(duration, "时");
        if (result.hours > 0) {
            hourView.setValueAndUnit(result.hours, result.hourUnit);
        }
        if (result.minutes > 0) {
            minuteView.setValueAndUnit(result.minutes, "分");
        }
        // Hours and minutes are set only when positive, and seconds when positive or when both are
        // zero, so a zero duration shows 0 seconds; a skipped view keeps what it showed before.
        if (result.hours <= 0 && result.minutes <= 0 || result.seconds > 0) {
            secondView.setValueAndUnit(result.seconds, "秒");
        }
    }

}
