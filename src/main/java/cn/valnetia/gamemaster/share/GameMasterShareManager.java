/*
 * Builds a plain-text ACTION_SEND intent that names the top game, points it at the chosen target
 * app and reports the outcome through ShareCallBackObservable. The observer is registered first.
 * The method then reports failure when nothing can handle the intent, or starts the activity and
 * reports success.
 */
package cn.valnetia.gamemaster.share;

import android.app.Activity;
import android.content.Intent;

import cn.valnetia.gamemaster.mf.R;

/**
 * 分享到各平台。平台的分享SDK无法取得，这里用系统的ACTION_SEND把文字交给所选平台的应用；
 * 应用没有安装时报告失败，交出后报告成功（交出的页面不回传结果）。
 */
public class GameMasterShareManager {

    /**
     * Values passed to ShareObserver.callbackResult: 0 means done, 2 means failed.
     */
    private static final int RESULT_DONE = 0;
    private static final int RESULT_FAILED = 2;

    private static final GameMasterShareManager instance = new GameMasterShareManager();

    /**
     * 分享目标：平台应用的包名，需要时还有接收分享的页面
     */
    public enum ShareType {
        UnDefined(null, null),
        ShareToSina("com.sina.weibo", null),
        ShareToWeixin("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
        ShareToFriends("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
        ShareToQQ("com.tencent.mobileqq", null),
        ShareToZone("com.qzone", null);

        /**
         * When className is set the intent names that exact activity; otherwise setPackage limits
         * it to the package, and the null package of UnDefined leaves the intent open.
         */
        final String packageName;
        final String className;

        ShareType(String packageName, String className) {
            this.packageName = packageName;
            this.className = className;
        }
    }

    public static GameMasterShareManager getInstance() {
        return instance;
    }

    /**
     * 分享加速最多的游戏；UnDefined不指定平台，交给系统选择
     */
    public void topGameShare(ShareType type, Activity activity, String topGameName, ShareObserver observer) {
        // Registered before any result so it receives this call; it stays registered until
        // removeShareObserver.
        ShareCallBackObservable.getInstance().addShareObserver(observer);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                String.format("我用%s为《%s》加速，延迟更低，玩得更顺！", activity.getString(R.string.app_name), topGameName));
        if (type.className != null) {
            intent.setClassName(type.packageName, type.className);
        } else {
            intent.setPackage(type.packageName);
        }
        // A null result means no installed activity accepts the intent; returning before
        // startActivity avoids an ActivityNotFoundException.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            ShareCallBackObservable.getInstance().notifyResult(type, RESULT_FAILED);
            return;
        }
        activity.startActivity(intent);
        ShareCallBackObservable.getInstance().notifyResult(type, RESULT_DONE);
    }
}
