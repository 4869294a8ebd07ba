/*
 * Self-advancing elapsed-time label. setElapsedSeconds shows the formatted value and posts run one
 * second later, and run calls it again with one more second, so the view re-arms itself on each
 * tick.
 */
package cn.valnetia.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.valnetia.gamemaster.ui.DeviceUtil;

/**
 * 自己每秒加一秒的计时文字（“1时2分5秒”）
 */
public class TimeTextView extends TextView implements Runnable {

    private int elapsedSeconds = -1;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return 已计的秒数，-1表示已清空
     */
    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * 从seconds接着计时；-1清空文字并停止计时
     */
    public void setElapsedSeconds(int seconds) {
        // Removing the pending tick first keeps exactly one timer. Any negative value, not only
        // -1, stops it.
        removeCallbacks(this);
        elapsedSeconds = seconds;
        if (seconds < 0) {
            setText("");
        } else {
            setText(DeviceUtil.formatSpareTime(seconds));
            postDelayed(this, 1000L);
        }
    }

    @Override
    public void run() {
        setElapsedSeconds(elapsedSeconds + 1);
    }
}
