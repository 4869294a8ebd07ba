/*
 * Keeps a process-wide list of share observers and calls each one with a share target and a result
 * code.
 */
package cn.valnetia.gamemaster.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待分享结果的观察者，结果到达时逐个通知
 */
public class ShareCallBackObservable {

    private static final ShareCallBackObservable instance = new ShareCallBackObservable();

    private final List<ShareObserver> observers = new ArrayList<ShareObserver>();

    public static ShareCallBackObservable getInstance() {
        return instance;
    }

    void addShareObserver(ShareObserver observer) {
        // Duplicates are ignored, so an observer added twice is called once per result.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeShareObserver(ShareObserver observer) {
        observers.remove(observer);
    }

    /** 观察者可在回调中移除自己 */
    void notifyResult(GameMasterShareManager.ShareType type, int result) {
        // Iterates over a copy, so a removal during a callback does not disturb the loop.
        for (ShareObserver observer : new ArrayList<ShareObserver>(observers)) {
            observer.callbackResult(type, result);
        }
    }
}
