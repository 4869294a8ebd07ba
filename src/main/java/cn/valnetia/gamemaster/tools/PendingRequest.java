/*
 * Immutable holder for one queued request: payload bytes, a numeric type, a callback, and an
 * optional tag that the three-argument constructor leaves null.
 */
package cn.valnetia.gamemaster.tools;

class PendingRequest {
    
    public final byte[] data;
    public final int type;
    public final ResultCallback callback;
    public final String tag;

    public PendingRequest(byte[] data, int type, ResultCallback callback) {
        this(data, type, callback, null);
    }

    public PendingRequest(byte[] data, int type, ResultCallback callback, String tag) {
        this.data = data;
        this.type = type;
        this.callback = callback;
        this.tag = tag;
    }

}
