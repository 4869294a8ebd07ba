/*
 * Receives the message posted after each animation step and runs the next one; when none is left
 * it clears the animating flag and removes the overlay's touch-blocking listener.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

/**
 * 游戏加速界面动画Handler
 */
final class GameAccelHandler extends WeakHandler<ActivityGameAccelDesc> {

    public GameAccelHandler(ActivityGameAccelDesc wrapped) {
        super(wrapped);
    }

    @Override
    protected void onMessage(ActivityGameAccelDesc parent, Message msg) {
        if (!parent.animQueue.runNextStep()) {
            parent.animating = false;
            parent.touchOverlay.setOnTouchListener(null);
        }
    }
}
