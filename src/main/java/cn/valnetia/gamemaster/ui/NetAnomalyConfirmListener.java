/*
 * Handles the confirm button of the description dialog. It passes the typed text to the owner's
 * startAnalysis and shows a toast once the analysis has started.
 */
package cn.valnetia.gamemaster.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;

class NetAnomalyConfirmListener implements View.OnClickListener {

    final NetAnomalyClickListener owner;
    private final EditText descInput;
    private final AlertDialog dialog;

    NetAnomalyConfirmListener(NetAnomalyClickListener owner, EditText descInput, AlertDialog dialog) {
        this.owner = owner;
        this.descInput = descInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            final String description = descInput.getText().toString();
            this.owner.startAnalysis(description);
            DeviceUtil.showToast("网络异常分析已开启");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }

}
