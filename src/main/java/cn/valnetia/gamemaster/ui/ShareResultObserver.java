/*
 * Shows the outcome of a share as a toast. It unregisters itself before anything else, so each
 * observer handles at most one result.
 */
package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.share.GameMasterShareManager;
import cn.valnetia.gamemaster.share.ShareCallBackObservable;
import cn.valnetia.gamemaster.share.ShareObserver;

class ShareResultObserver implements ShareObserver {

    final ActivityUseAchieveShare activity;

    ShareResultObserver(ActivityUseAchieveShare activity) {
        this.activity = activity;
    }

    @Override
    public void callbackResult(GameMasterShareManager.ShareType shareType, int result) {
        ShareCallBackObservable.getInstance().removeShareObserver(this);
        // Result 0 shows success, 1 cancelled, and 2 or 3 a server error. Any other code shows no
        // toast, but the observer is still removed.
        switch (result) {
            case 0:
                DeviceUtil.showToast("分享成功！");
                break;
            case 2:
            case 3:
                DeviceUtil.showToast("服务器异常，请稍后再试");
                break;
            case 1:
                DeviceUtil.showToast("分享已取消");
                break;
        }
    }

}
