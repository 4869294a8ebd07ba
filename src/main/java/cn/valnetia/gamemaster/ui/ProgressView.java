/*
 * Pairs the delay progress bar with its percentage text under one root and keeps them in step:
 * setPercent sets the bar and writes the value with a percent sign, e.g. 64 gives "64%".
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.valnetia.gamemaster.mf.R;

/**
 * 进度条显示（包括进度、百分比）
 */
public final class ProgressView {

    public final ProgressBar progressBar;
    public final TextView progressText;

    public ProgressView(View root) {
        progressBar = (ProgressBar) root.findViewById(R.id.progress_delay);
        progressText = (TextView) root.findViewById(R.id.text_delay_progress);
    }

    public void setPercent(int value) {
        progressBar.setProgress(value);
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("%");
        progressText.setText(sb);
    }

}
