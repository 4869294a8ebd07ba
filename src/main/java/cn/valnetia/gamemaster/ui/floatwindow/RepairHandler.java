/*
 * Handles RepairController's timeout: message 0, sent 40 s after the repair tip opens, marks stage
 * 5 as failed on the tip if it is still open. Other codes are ignored.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

final class RepairHandler extends WeakHandler<RepairController> {

    public RepairHandler(RepairController owner) {
        super(owner);
    }

    @Override
    protected void onMessage(RepairController controller, Message message) {
        switch (message.what) {
            case 0:
                // Does nothing when the tip has already closed.
                RepairTip.updateState(5, false);
                break;
            default:
                break;
        }
    }
}
