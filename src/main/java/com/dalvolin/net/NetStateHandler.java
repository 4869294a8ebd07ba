/*
 * Answers queryState requests on the thread that created NetManager. For what=1 it fills the
 * NetState in message.obj from the cached flags, then notifies the waiting caller under that
 * object's monitor; other codes are ignored.
 */
package com.dalvolin.net;

import android.os.Handler;
import android.os.Message;

/**
 * 网络状态的HANDLER
 */
class NetStateHandler extends Handler {

    /**
     * 重载的消息处理方法
     *
     * @param message 具体消息
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                NetState state = (NetState) message.obj;
                NetManager.instance.fillState(state);
                synchronized (state) {
                    state.notify();
                }
                break;
            }
        }
    }
}
