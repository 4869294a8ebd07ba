/*
 * Starts a network anomaly analysis from settings. A click shows a notice if the analyzer is
 * already running, and otherwise shows a dialog asking for a description. The dialog's confirm
 * button calls startAnalysis, which starts the analyzer with a debug callback. When the analysis
 * completes, that callback uploads the logs with the description, and the upload callback clears
 * the logs and shows a toast on success. The activity is held weakly, so both dialog methods
 * return silently once it is gone.
 */
package cn.valnetia.gamemaster.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.valnetia.gamemaster.debugger.net.NetAnomalyAnalyzer;
import cn.valnetia.gamemaster.debugger.net.NetDebugListener;
import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.tools.ResultCallback;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

final class NetAnomalyClickListener implements View.OnClickListener {

    private final WeakReference activityRef;

    NetAnomalyClickListener(ActivitySetting activity) {
        this.activityRef = new WeakReference(activity);
    }

    private void showAnalysisDialog() {
        final ActivitySetting activity = (ActivitySetting) activityRef.get();
        if (activity == null) {
            return;
        }

        // Inflated with a null parent because the view is handed to the dialog through setView.
        final View commentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_netanomaly_analysis, null);
        final EditText descInput = (EditText) commentView.findViewById(R.id.edit_desc);
        descInput.setHint("简单描述存在的问题和影响的游戏");
        final AlertDialog commentDialog = new AlertDialog.Builder(activity)
                .setView(commentView)
                .create();

        final View confirmButton = commentView.findViewById(R.id.button_confirm);
        // The confirm listener receives this object, the text field and the dialog, so it can read
        // the text, start the analysis and dismiss the dialog.
        confirmButton.setOnClickListener(new NetAnomalyConfirmListener(this, descInput, commentDialog));
        commentDialog.show();
    }

    /**
     * Links the two callbacks: the debug callback carries the description and the upload callback
     * it passes on. The analyzer's start call may throw FileNotFoundException, which the confirm
     * listener catches.
     */
    final void startAnalysis(final String description) throws FileNotFoundException {
        final ResultCallback callback = new NetAnomalyUploadCallback(this);
        final NetDebugListener listener = new NetAnomalyDebugCallback(this, description, callback);
        NetAnomalyAnalyzer.INSTANCE.start(listener);
    }

    private void showRunningDialog() {
        final ActivitySetting activity = (ActivitySetting) activityRef.get();
        if (activity == null) {
            return;
        }

        final CustomDialog dlg = new CustomDialogImpl(activity);
        String msg = "网络异常分析正在进行。";
        dlg.setMessage(msg);
        dlg.setNegativeButton("确定", null);
        dlg.show();
    }

    @Override
    public void onClick(View v) {
        // Checked on every click so that a second analysis is not started while one is running.
        if (NetAnomalyAnalyzer.isRunning()) {
            showRunningDialog();
        } else {
            showAnalysisDialog();
        }
    }

}
