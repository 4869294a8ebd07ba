package cn.valnetia.gamemaster.debugger.net;

/**
 * 网络异常分析的进度和结束，在主线程通知
 */
public interface NetDebugListener {

    /** @param progress 已分析的时间，ms */
    void onProgress(long progress);

    void onComplete();
}
