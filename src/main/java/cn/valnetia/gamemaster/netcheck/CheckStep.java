/*
 * Base for one stage of a network check: NetCheckThread calls prepare, setHandler and execute when
 * a run starts, evaluate on each tick, and finish when the run ends, while report sends a
 * CheckResult to the assigned handler.
 */
package cn.valnetia.gamemaster.netcheck;

import android.os.Handler;
import android.os.Message;

public abstract class CheckStep {

    private Handler handler;
    public abstract void prepare();

    /**
     * 执行任务
     */
    public abstract void execute();

    /**
     * Returns 1 to pass and 2 to fail; NetCheckThread.advance treats any other value as still
     * pending and calls evaluate again on the next tick.
     */
    public abstract int evaluate();

    public abstract void finish();

    /**
     * 检测任务结果反馈
     *
     * @param reason      结果代码
     * @param success     是否成功
     * @param description 描述
     */
    protected void report(int reason, boolean success, String description) {
        CheckResult result = new CheckResult(reason, success, description);
        // setHandler must come first; CheckHandler ignores the what code 0 and reads only the
        // result object.
        Message msg = handler.obtainMessage(0, result);
        handler.sendMessage(msg);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

}
