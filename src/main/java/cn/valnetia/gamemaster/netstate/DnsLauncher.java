/*
 * Starts a DnsTask on the shared executor so the lookup runs off the caller's thread, and its
 * result goes to the callback.
 */
package cn.valnetia.gamemaster.netstate;

import cn.valnetia.gamemaster.notify.ExecutorHolder;

/**
 * 联网解析域名的入口
 */
public class DnsLauncher {

    public static void start(int clientId, DnsCallback callback) {
        new DnsTask(clientId, callback).executeOnExecutor(ExecutorHolder.getExecutor());
    }

}
