/*
 * Drives the frame loop of AccelerationView. Message 0 redraws the view and posts itself again
 * every 50 ms until 4200 ms have passed since owner.startTime. After that it sends message 1,
 * which resets startTime to -1.
 */
package cn.valnetia.gamemaster.ui.view;

import android.os.Message;
import android.os.SystemClock;

import com.dalvolin.common.WeakHandler;

/**
 * 加速动画播放的Handler
 *
 */
class AccelerationHandler extends WeakHandler<AccelerationView> {

    public AccelerationHandler(final AccelerationView owner) {
        super(owner);
    }

    @Override
    protected void onMessage(final AccelerationView owner, final Message message) {
        handleFrame(owner, message);
    }

    protected void handleFrame(final AccelerationView owner, final Message message) {
        switch (message.what) {
            case 0:
                if (SystemClock.elapsedRealtime() - owner.startTime < 4200) {
                    owner.invalidate();
                    // At 50 ms per tick, the animation gets about 84 redraws over its 4200 ms.
                    this.sendEmptyMessageDelayed(0, 50);
                } else {
                    this.sendEmptyMessage(1);
                }
                break;
            case 1:
                owner.startTime = -1;
                // 此处置-1后，onDraw()中会根据此值来绘制
                break;
        }
    }
}
