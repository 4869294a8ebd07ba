/*
 * Queues outgoing byte payloads, each with a type code and a callback. Each processNext call
 * starts one LogUploadTask on a shared executor. Every submit adds to the FIFO queue and
 * immediately tries to send one item. While the network is down, items wait until the
 * QueueListener registered in the constructor sees a connected network change.
 */
package cn.valnetia.gamemaster.tools;

import com.dalvolin.net.NetManager;
import cn.valnetia.gamemaster.notify.ExecutorHolder;

import java.util.LinkedList;
import java.util.Queue;

import cn.valnetia.gamemaster.event.ObserverNotifier;

public class RequestQueue {

    final Queue<PendingRequest> queue = new LinkedList<>();

    private static RequestQueue instance;

    /**
     * Built on first call; its constructor registers the network listener, once per instance
     * created.
     */
    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    private RequestQueue() {
        ObserverNotifier.getInstance().addObserver(new QueueListener(this));
    }

    private void enqueueTask(PendingRequest item) {
        queue.add(item);
        // Each call dispatches at most one item, so three quick submits while connected start
        // three separate tasks.
        processNext();
    }

    private void enqueue(byte[] data, int type, ResultCallback callback) {
        enqueueTask(new PendingRequest(data, type, callback));
    }

    /**
     * While disconnected, items stay queued; QueueListener retries when a network change arrives
     * while the network is connected.
     */
    final void processNext() {
        if (queue.isEmpty()) {
            return;
        }
        if (NetManager.getInstance().isDisconnected()) {
            return;
        }
        // The head is removed before its task starts, and the task gets this queue as well as the
        // request.
        PendingRequest request = queue.poll();
        if (request == null) {
            return;
        }
        (new LogUploadTask(this, request))
                .executeOnExecutor(ExecutorHolder.getExecutor());
    }

    public void submitType1(byte[] data, ResultCallback resultCallback) {
        enqueue(data, 1, resultCallback);
    }

    /**
     * Type 4 is the only type given a tag; the other submit methods pass null through enqueue.
     */
    public void submitTagged(byte[] data, String tag, ResultCallback resultCallback) {
        enqueueTask(new PendingRequest(data, 4, resultCallback, tag));
    }

    public void submitType2(byte[] data, ResultCallback resultCallback) {
        enqueue(data, 2, resultCallback);
    }

    public void submitType3(byte[] data, ResultCallback resultCallback) {
        enqueue(data, 3, resultCallback);
    }

    public void submitType5(byte[] data, ResultCallback resultCallback) {
        enqueue(data, 5, resultCallback);
    }

}
