/*
 * Decides how acceleration starts from the device's root state and saved settings. checkRoot
 * clears the statistic queue, adds a code of 1, 2 or 3 and then either calls proceedWithMode or
 * shows a dialog whose listeners call back into this controller. proceedWithMode may first show a
 * one-time new-user tip for whitelisted channels; otherwise showAccelDialog creates and starts a
 * single TaskItem. refresh clears a finished task and calls errorListener on failure. retryCount,
 * raised by startAutoAccelerate, makes a later checkRoot in root mode show the failure dialog
 * instead of retrying.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.view.ViewGroup;

import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.DialogBuilder;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.statistic.EventQueue;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;
import cn.valnetia.gamemaster.tools.RootUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.TaskCallback;
import cn.valnetia.gamemaster.ui.accel.TaskItem;

import com.dalvolin.util.DeviceInfo;

public class RootGuideController {
    /**
     * Reused by every checkRoot: cleared at its start, given one code, and drained into the event,
     * except in the root-mode-dialog branch, where the code is added but not drained here.
     */
    final EventQueue statistics = new EventQueue();
    Activity activity;

    ActionListener errorListener;

    // 这些渠道首次开启加速前先弹出新用户提示
    private static final String[] WHITELIST_CHANNELS = {"g_yingyongbao"};
    private TaskCallback taskCallback;
    private TaskItem accelTask;
    CheckStateListener stepListener;
    /**
     * Raised by startAutoAccelerate and by checkRoot after the failure dialog; only resetRetry
     * sets it back to 0.
     */
    private int retryCount;

    public RootGuideController(
            Activity activity,
            TaskCallback taskCallback,
            CheckStateListener stepListener,
            ActionListener listener) {
        this.activity = activity;
        this.taskCallback = taskCallback;
        this.stepListener = stepListener;
        this.errorListener = listener;
    }

    final void proceedWithMode() {
        // The shown flag is saved before the tip appears, so the tip comes up at most once per
        // install.
        if (isWhitelistedChannel() && !SettingsManager.getInstance().isNewUserTipShown())  {
            SettingsManager.getInstance().setNewUserTipShown();
            this.showNewUserTip();
        } else {
            this.showAccelDialog();
        }
    }

    final void showAccelDialog() {
        // Only one acceleration task at a time. A new one needs clearAccelTask first.
        if (this.accelTask == null) {
            // The task is built from the stored callback and started with this activity and a null
            // second argument.
            this.accelTask = AccelTrigger.create(this.taskCallback);
            this.accelTask.start(this.activity, null);
        }
    }

    private void showNewUserTip() {
        CustomDialogImpl dialog = new CustomDialogImpl(this.activity);
        dialog.setTitle("新用户提示");
        dialog.setMessage(
                "开启网络加速可能会中断一次当前的游戏连接，您可在重新登录游戏后畅享加速服务。");
        dialog.setPositiveButton("确定", new DialogConfirmListener(this));
        // With outside taps disabled, the user has to press the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean isWhitelistedChannel() {
        boolean result = false;
        String channel = DeviceInfo.getChannel(this.activity);
        // equals is called on the whitelist entry, so a null channel simply does not match.
        for (String whiteChannel : WHITELIST_CHANNELS) {
            if (whiteChannel.equals(channel)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void showRootModeDialog() {
        CustomDialog root = new CustomDialogImpl(this.activity);
        root.setCanceledOnTouchOutside(false);
        root.setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        root.setTitle("温馨提示");
        root.setMessage(
                "检测到您的手机已Root，建议使用Root模式。\n\n"
              + "· 免去VPN授权过程\n"
              + "· 断线重连效果更佳\n"
              + "· 支持游戏中截屏");
        root.setPositiveButton("Root模式", new GuideConfirmListener(this));
        root.setNegativeButton("普通模式", new RootGuideListener(this));
        root.show();
    }

    private void showNoRootDialog() {
        CustomDialog dialog = new CustomDialogImpl(this.activity);
        dialog.setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setMessage("魔方手游无法获取root权限，请尝试使用普通模式开启加速。");
        dialog.setPositiveButton("使用普通模式", new StopConfirmListener(this));
        dialog.show();
    }

    /**
     * 在尝试或继续尝试执行加速前，检测Root情况
     */
    public void checkRoot() {
        this.statistics.clear();
        if (!RootUtil.isDeviceRooted()) {
            // 设备无Root
            this.statistics.add(Integer.valueOf(1));
            StatisticDefault.addEvent(this.activity, StatisticEvent.PROCESS_ROOTGUIDE, this.statistics.drain());
            this.proceedWithMode();
        } else if (SettingsManager.getInstance().isRootMode()) {
            // Example: from retryCount 0, a first auto start raises it to 1 and proceeds with code
            // 2; a second raises it to 2, so this branch shows the failure dialog and bumps it to
            // 3, blocking further auto starts until resetRetry.
            if (this.retryCount == 2) {
                StatisticDefault.addEvent(this.activity, StatisticEvent.DIALOG_ROOTFAILURE);
                this.showNoRootDialog();
                this.retryCount++;
            } else {
                this.statistics.add(Integer.valueOf(2));
                StatisticDefault.addEvent(this.activity, StatisticEvent.PROCESS_ROOTGUIDE, this.statistics.drain());
                this.proceedWithMode();
            }
        } else if (SettingsManager.getInstance().shouldShowRootModeDialog() && !RootUtil.hasRootPermission()) {
            SettingsManager.getInstance().setRootModeDialogShown();
            this.statistics.add(Integer.valueOf(3));
            this.showRootModeDialog();
        } else {
            this.statistics.add(Integer.valueOf(1));
            StatisticDefault.addEvent(this.activity, StatisticEvent.PROCESS_ROOTGUIDE, this.statistics.drain());
            this.proceedWithMode();
        }
    }

    public void showCloseDialog() {
        // No dialog appears when acceleration is already off.
        if (AccelTrigger.isAccelOn()) {
            DialogBuilder builder = new DialogBuilder(this.activity).setTitle("提示")
                    .setMessage("确定要关闭游戏加速吗？已经连接中的游戏可能会被中断");
            builder.setPositiveButton("开启(推荐)", new KeepAccelListener(this));
            builder.setNegativeButton("关闭", new CloseAccelListener(this));
            builder.applyTo(new CustomDialogImpl(this.activity)).show();
        }
    }

    public TaskItem getAccelTask() {
        return this.accelTask;
    }

    /**
     * 清除accelTask成员
     */
    public void clearAccelTask() {
        this.accelTask = null;
    }

    public void incrementRetry() {
        this.retryCount++;
    }

    public void resetRetry() {
        this.retryCount = 0;
    }

    /**
     * 加速任务开始和结束时调用。任务结束后清除accelTask，下次加速重新弹出；失败时通知errorListener
     */
    public void refresh() {
        // A task that is still loading is kept; a finished one is cleared on success or failure,
        // so showAccelDialog can create a new one.
        if (this.accelTask != null && !this.accelTask.isLoading()) {
            if (this.accelTask.hasFailure()) {
                this.errorListener.onAction();
            }
            clearAccelTask();
        }
    }

    /**
     * Root mode starts again by itself while acceleration is off; after two retries checkRoot
     * offers normal mode instead.
     */
    public void startAutoAccelerate() {
        // Each call raises retryCount before checkRoot, so the second automatic start reaches the
        // failure dialog in root mode.
        if (!AccelTrigger.isAccelOn() && this.retryCount < 2) {
            incrementRetry();
            checkRoot();
        }
    }
}
