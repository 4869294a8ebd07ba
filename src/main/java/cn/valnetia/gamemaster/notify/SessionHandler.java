/*
 * Delivers the tracker's delayed messages. KILL marks the game currently on top as failed, and
 * CLEAR removes a cached session using the uid carried in msg.obj.
 */
package cn.valnetia.gamemaster.notify;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

/**
 * 游戏运行记时Handler
 */
class SessionHandler extends WeakHandler {

    static class What {
        static final int KILL = 1;  // 运行满10秒后标记当前游戏
        static final int CLEAR = 0; // 清除过期的运行缓存
    }

    public SessionHandler(PlaySessionTracker owner) {
        super(owner);
    }

    protected void handleMessage(PlaySessionTracker owner, Message msg) {
        switch (msg.what) {
            case What.KILL:
                // currentGame is null once the game has left, although leaving also removes any
                // pending KILL.
                if (owner.currentGame != null) {
                    owner.currentGame.setFailed(true);
                }
                break;
            case What.CLEAR:
                // The key is the boxed uid that PlaySessionTracker put in msg.obj; an entry
                // already removed on resume makes this a no-op.
                owner.cachedSessions.remove(msg.obj);
        }
    }

    @Override
    protected void onMessage(Object thiz, Message msg) {
        handleMessage((PlaySessionTracker) thiz, msg);
    }
}
