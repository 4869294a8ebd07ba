/*
 * Forwards each message's CheckResult payload to the owning NetCheckThread's current callback, on
 * the thread that the handler is bound to.
 */
package cn.valnetia.gamemaster.netcheck;

import android.os.Handler;
import android.os.Message;

class CheckHandler extends Handler {

    final NetCheckThread owner;

    CheckHandler(NetCheckThread owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results are dropped silently while no callback is set.
        if (owner.callback != null) {
            owner.callback.onResult((CheckResult) msg.obj);
        }
    }

}
