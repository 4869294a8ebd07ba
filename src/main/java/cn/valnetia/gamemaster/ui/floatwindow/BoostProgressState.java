package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.SystemClock;

import cn.valnetia.gamemaster.game.AccelState;

import java.util.ArrayList;
import java.util.List;

class BoostProgressState implements ToastSource {

    private final ToastItem result = new ToastItem();
    private final List messages = new ArrayList(2);
    private final long startTime = SystemClock.elapsedRealtime();

    AccelState status = AccelState.PENDING;

    public BoostProgressState(boolean isOverseas) {
        messages.add("正在加速……");
        if (isOverseas) {
            messages.add("连接到海外服务器");
        }
        // The random part rounds 0..35, so the shown percentage is 45 to 80.
        messages.add(String.format("延迟降低%d%%", 45 + Math.round(35 * Math.random())));
    }

    @Override
    public ToastItem getItem(int position) {
        // Position 0, and every position while status is still pending, gives the first message.
        if (position == 0 || status == AccelState.PENDING) {
            result.text = (String) messages.get(0);
            result.result = ResultStatus.SUCCEED;
            return result;
        }
        // Past the end the text is null and result keeps its previous value, because the same item
        // is reused on every call.
        if (position >= messages.size()) {
            result.text = null;
        } else if (status == AccelState.SUCCEEDED) {
            result.text = (String) messages.get(position);
            result.result = ResultStatus.SUCCEED;
        } else {
            result.text = "加速失败";
            result.result = ResultStatus.FAIL;
        }
        return result;
    }

    @Override
    public boolean isReady(int position) {
        if (position == 0 && status == AccelState.PENDING) {
            // After more than 7000 ms pending, status is forced to FAILED, so later lines show the
            // failure text.
            if (SystemClock.elapsedRealtime() - startTime > 7000L) {
                status = AccelState.FAILED;
            } else {
                return false;
            }
        }
        return true;
    }
}
