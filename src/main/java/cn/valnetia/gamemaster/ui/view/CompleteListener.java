/*
 * Receives onComplete from LoadingRing.run on the main thread when loading ends.
 */
package cn.valnetia.gamemaster.ui.view;

/**
 * LoadingRing转完时的回调
 */
public interface CompleteListener {
    void onComplete();
}
