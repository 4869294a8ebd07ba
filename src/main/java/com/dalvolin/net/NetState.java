package com.dalvolin.net;

/**
 * @note public field
 */
public class NetState {
    /**
     * Filled by NetManager.fillState(). The object is also the wait/notify lock in queryState().
     */
    public boolean connected;
    public boolean wifi;
    public boolean mobile;
}
