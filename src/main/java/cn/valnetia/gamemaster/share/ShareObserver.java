package cn.valnetia.gamemaster.share;

/**
 * 分享结果的接收者
 */
public interface ShareObserver {

    /**
     * @param result 0 成功，1 取消，2 失败
     */
    void callbackResult(GameMasterShareManager.ShareType shareType, int result);
}
