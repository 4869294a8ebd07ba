/*
 * Runs the process-wide startup of the acceleration stack once, through initFor, from an activity,
 * boot or the VPN service. initServices brings up network state, the VPN service, node data, the
 * native proxy, the game manager and the observers, and starts task monitoring last. A failed step
 * throws a RuntimeException whose message is shown to the user. initFor catches it, logs it and
 * toasts it. It then either shows a dialog that shuts the app down on dismiss or shuts down at
 * once, depending on the start source.
 */
package cn.valnetia.gamemaster;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import cn.valnetia.gamemaster.data.BroadcastListener;
import cn.valnetia.gamemaster.data.GameLogManager;
import cn.valnetia.gamemaster.data.ProcessCleanManager;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.data.SystemConfig;
import cn.valnetia.gamemaster.data.UsageDataManager;
import cn.valnetia.gamemaster.event.ConnectivityReceiver;
import cn.valnetia.gamemaster.event.ObserverNotifier;
import cn.valnetia.gamemaster.event.ProcessObserver;
import cn.valnetia.gamemaster.event.TaskMonitor;
import cn.valnetia.gamemaster.event.UsageReminder;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameAccelHandler;
import cn.valnetia.gamemaster.monitor.DelayRecordManager;
import cn.valnetia.gamemaster.notify.AwakeScheduler;
import cn.valnetia.gamemaster.notify.ForegroundMonitor;
import cn.valnetia.gamemaster.notify.PlaySessionTracker;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.protobuf.RecordConverter;
import cn.valnetia.gamemaster.tools.AppContextHolder;
import cn.valnetia.gamemaster.tools.DaemonManager;
import cn.valnetia.gamemaster.tools.RequestQueue;
import cn.valnetia.gamemaster.tools.RootUtil;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.TaskCallback;
import cn.valnetia.gamemaster.ui.accel.TaskItem;
import cn.valnetia.gamemaster.ui.floatwindow.GameStartManager;
import cn.valnetia.gamemaster.ui.floatwindow.RepairController;
import cn.valnetia.gamemaster.vpn.JNICallback;
import cn.valnetia.gamemaster.vpn.VpnEventListener;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.DialogBuilder;
import cn.valnetia.gamemaster.dialog.SystemAlertDialog;

import com.dalvolin.data.InstalledApp;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.net.NetManager;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.Environment;
import com.dalvolin.util.FileUtils;
import com.dalvolin.util.ServerConfig;
import com.dalvolin.vpn.VPNJni;
import com.dalvolin.vpn.VPNManager;
import com.dalvolin.vpn.VPNStartParam;
import com.umeng.update.UmengUpdateAgent;

/**
 * 初始化
 */
public class AppInitializer {

    public final static AppInitializer INSTANCE = new AppInitializer();

    /**
     * Set at the start of initFor, before initServices runs, so later calls return true without
     * running setup again even if this attempt failed.
     */
    private boolean initialized;

    /**
     * Both listeners hold this initializer and are added to ObserverNotifier inside initServices.
     */
    private ProcessObserver accelTaskListener = new AccelTaskListener(this);

    private ProcessObserver gameSwitchListener = new GameSwitchListener(this);

    /**
     * 私有访问
     */
    private AppInitializer() {}

    private void initServices(Context context) {
        // 更新网络连接状态
        NetManager.getInstance().updateConnection(context);

        // 开启GameVpnService
        GameVpnService.start(context);

        SystemConfig.getInstance();

        TaskMonitor.getInstance();

        // Node data must load before buildStartParam, which reads the node list string from
        // NodeDataManager.
        if (!NodeDataManager.getInstance().initFromLocal(context, new RecordConverter())) {
            throw new RuntimeException("应用数据被破坏，无法启动。请重新下载并安装！");
        }
        Log.i("AppInitializer", "load base data success");

        // 启动加速服务
        VPNJni.SetCallback(new JNICallback());
        // The JNI callback is installed before VPNManager.start, and the parameters are a snapshot
        // of the current network, device and setting values.
        VPNStartParam param = buildStartParam(context);
        if (!VPNManager.getInstance().start(param)) {
            throw new RuntimeException(String.format("加速服务启动失败。\n您是否禁用了“%s”的网络权限？", context.getString(R.string.app_name)));
        }
        Log.i("AppInitializer", "start proxy succeeded");

        final AccelManager manager = AccelManager.getInstance();
        if (!manager.init(context)) {
            throw new RuntimeException("GameManager启动失败！");
        }
        Log.i("AppInitializer", "GameManager init success");

        // Sent only after AccelManager.init succeeds, since the uid list comes from the
        // initialized manager.
        VPNManager.getInstance().sendSetSupportUidList(manager.getSupportedUids());

        // 挂载观察者监听器
        ObserverNotifier.getInstance().addObserver(new VpnEventListener());
        ObserverNotifier.getInstance().addObserver(new GameAccelHandler());
        ObserverNotifier.getInstance().addObserver(accelTaskListener);

        GameStartManager.ensureListener();

        ObserverNotifier.getInstance().addObserver(gameSwitchListener);

        // 友盟更新设置
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(false);

        MainHandler.getInstance().requestUpdate();

        // 系统广播监听
        BroadcastListener.INSTANCE.register();

        UsageDataManager.getInstance();

        GameLogManager.getInstance();

        // 初始化连接监听
        ConnectivityReceiver.register(context);

        // 初始化游戏玩时提醒
        AccelManager.getInstance().addRefreshListener(new UsageReminder());

        // 进行ROOT检测
        RootUtil.check(context);

        // 将Context保存到AppContextHolder
        AppContextHolder.setContext(context);

        // 初始化进程守护
        DaemonManager.getInstance().init(context);

        // 上报应用列表
        reportAppList();

        // The awake scheduler is started only when it is not already scheduled and the
        // acceleration trigger is off; GameSwitchListener later stops it on VPN start and restarts
        // it on finish.
        if (!AwakeScheduler.INSTANCE.isScheduled() && !AccelTrigger.isEnabled()) {
            AwakeScheduler.INSTANCE.start();
        }

        ObserverNotifier.getInstance().addObserver(ForegroundMonitor.INSTANCE); // 注册活动前台监测器
        ObserverNotifier.getInstance().addObserver(PlaySessionTracker.INSTANCE); // 添加会话统计器
        ObserverNotifier.getInstance().addObserver(RepairController.INSTANCE);

        // 任务检测
        ObserverNotifier.getInstance().addObserver(new TaskCheckListener(this));

        // 自动延时监测
        ObserverNotifier.getInstance().addObserver(new DelayMonitorListener());

        // 网络状态监测
        ObserverNotifier.getInstance().addObserver(new NetTypeListener());

        ProcessCleanManager.getInstance().init();
        // TaskMonitor.start comes after every observer above is registered, and its failure is
        // fatal like the earlier steps.
        if (!TaskMonitor.getInstance().start(context)) {
            throw new RuntimeException("TaskManager init failed");
        }

        // Test mode is taken from ServerConfig, whose environment AppMain may switch from settings
        // at application start.
        final boolean isTestMode = ServerConfig.INSTANCE.getEnvironment() == Environment.Test;
        VPNManager.getInstance().sendSetTestMode(isTestMode);

        DelayRecordManager.getInstance();
    }

    /**
     * Builds the error dialog from the throwable's message, using a system-level dialog when there
     * is no activity. Dismissing either form runs ErrorDismissListener, which reports the crash
     * and shuts the app down.
     */
    private void showInitError(Throwable t, final Activity activity) {
        final DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(t.getMessage());
        builder.setButton(R.string.close, null);
        builder.setOnDismissListener(new ErrorDismissListener(this, t));
        builder.applyTo(activity == null ? new SystemAlertDialog() : new CustomDialogImpl(activity)).show();
    }

    /**
     * The ports are fixed values and the rest are read at call time, so a network or screen change
     * after this call is not reflected in the parameters.
     */
    private VPNStartParam buildStartParam(Context context) {
        VPNStartParam param = new VPNStartParam();
        param.setProxyPort(18800);
        param.setHttpPort(18900);
        param.setNodelist(NodeDataManager.getInstance().getNodeListString());
        param.setNetState(NetManager.getInstance().getNetworkType(context));
        param.setImsi(DeviceInfo.getSubscriberIdOrDeviceId(context));
        param.setLogLevel(SettingsManager.getInstance().getLogLevel());
        param.setDataPath(FileUtils.getDataDirPath());
        param.setVersion(DeviceInfo.getAppVersion(context));
        param.setChannel(DeviceInfo.getChannel(context));
        param.setAndroidVersion(Build.VERSION.SDK_INT);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        param.setScreenOn(pm.isScreenOn());
        return param;
    }

    /**
     * Used only for service starts while the trigger is off: it starts a trigger task with no
     * callback and, if that task is left pending, executes it with no activity.
     */
    private void promptIfNeeded() {
        if (AccelTrigger.isEnabled()) {
            return;
        }
        TaskItem item = AccelTrigger.start((TaskCallback) null);
        if (item.isPending()) {
            item.execute((Activity) null);
        }
    }

    /**
     * Uploads installed apps as one text body with one label-comma-package line per app, each
     * ending in a newline; two apps give two such lines. Nothing is sent when uploads are disabled
     * in settings or the list is null or empty.
     */
    private static void reportAppList() {
        if (SettingsManager.getInstance().isUploadDisabled()) {
            return;
        }
        InstalledApp[] apps = AccelManager.getInstance().getInstalledApps();
        if ((apps == null) || (apps.length == 0)) {
            return;
        }
        // The capacity is only an initial guess of 128 chars per app; longer entries still fit.
        StringBuilder sb = new StringBuilder(apps.length * 128);
        for (InstalledApp app : apps) {
            sb.append(app.getLabel());
            sb.append(',');
            sb.append(app.getPackageName());
            sb.append('\n');
        }

        // The text is converted with the platform default charset by getBytes().
        RequestQueue.getInstance().submitType1(sb.toString().getBytes(), new AppListUploadListener());
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * 按启动源进行初始化，将initialized设为true
     */
    public boolean initFor(StartSource initSource, Activity activity) {
        if (initialized) {
            return true;
        }
        initialized = true;
        Log.i("AppInitializer", String.format("Init: %s, activity=%s", initSource.name(), activity == null ? "null" : activity.getClass().getName()));
        try {
            initServices(AppMain.getContext());
            // Only the SERVICE source runs the prompt step, and only after setup succeeded.
            if (StartSource.SERVICE.equals(initSource)) {
                promptIfNeeded();
            }
            return true;
        } catch (Throwable t) {
            FileUtils.logThrowable(t);
            t.printStackTrace();
            DeviceUtil.showToast(t.getMessage(), 1);
            // Activity sources get the dialog, which shuts down on dismiss; BOOT and SERVICE shut
            // down at once with shutdownApp(false), which skips saving data.
            switch (initSource) {
                case START_ACTIVITY:
                case OTHER_ACTIVITY:
                    showInitError(t, activity);
                    break;
                default:
                    AppMain.shutdownApp(false);
                    break;
            }
        }
        // Reached only after a failure, whichever branch handled it.
        return false;
    }

}
