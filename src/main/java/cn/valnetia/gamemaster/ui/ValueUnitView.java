/*
 * Holds the value and unit text views under one root and sets both together; the value appears as
 * a plain decimal integer, e.g. 5 becomes "5" beside its unit.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

final class ValueUnitView {

    private final TextView valueText;

    private final TextView unitText;

    public ValueUnitView(View root) {
        super();
        this.valueText = (TextView) root.findViewById(R.id.text_value);
        this.unitText = (TextView) root.findViewById(R.id.text_unit);
    }

    final void setValueAndUnit(int value, CharSequence unit) {
        valueText.setText(String.valueOf(value));
        unitText.setText(unit);
    }

}
