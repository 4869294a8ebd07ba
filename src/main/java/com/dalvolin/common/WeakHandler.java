/*
 * Base Handler that holds its owner only through a weak reference, so queued messages do not keep
 * the owner alive; subclasses handle messages in onMessage, which handleMessage calls only while
 * the owner is still reachable.
 */
package com.dalvolin.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * 业务逻辑必须重写此方法
     *
     * @param owner   owner
     * @param message message
     */
    protected abstract void onMessage(T owner, Message message);

    /**
     * HANDLER 接口
     *
     * @param message 具体消息
     */
    @Override
    public void handleMessage(Message message) {
        T owner = ownerRef.get();
        if (owner != null) {
            onMessage(owner, message);
        }
    }
}
