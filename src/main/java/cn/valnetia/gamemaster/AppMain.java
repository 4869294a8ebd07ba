/*
 * Application entry that prepares directories, the server environment, networking and statistics
 * when the process starts. It also gives static access to the application context and a
 * process-wide shutdown. instance is set in onCreate, so getInstance and getContext work only
 * after that, and AppInitializer later relies on the NetManager created here.
 */
package cn.valnetia.gamemaster;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.valnetia.gamemaster.data.GameLogManager;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.data.UsageDataManager;
import cn.valnetia.gamemaster.event.TaskMonitor;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.monitor.DelayRecordManager;
import cn.valnetia.gamemaster.statistic.EventCodec;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.tools.DaemonManager;
import cn.valnetia.gamemaster.ui.BaseActivity;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindow;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindowView;

import com.dalvolin.net.NetManager;
import com.dalvolin.statistic.Statistic;
import com.dalvolin.statistic.UserActionManager;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.Environment;
import com.dalvolin.util.FileUtils;
import com.dalvolin.util.ServerConfig;
import com.dalvolin.vpn.VPNManager;
import com.umeng.analytics.MobclickAgent;

public class AppMain extends Application {

    private static AppMain instance;

    public static AppMain getInstance() {
        return instance;
    }

    /**
     * 尝试初始化“统计”组件
     *
     * @param context Context对象
     */
    private void initStatistic(Context context) {
        // The URL is built after useTestServerIfNeeded has run, so a test environment also changes
        // where statistics go.
        String url = String.format("%s/userAction", ServerConfig.INSTANCE.getMainUrl());
        try {
            StatisticDefault.createInstance(context);
            UserActionManager.createInstance("game", Statistic.getDeviceId(), DeviceInfo.getAppVersion(context), DeviceInfo.getChannel(context), url, new EventCodec());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭应用
     *
     * @param full true表示进行完整的关闭动作，false表示仅做必须的部分
     */
    public static void shutdownApp(boolean full) {
        // Steps run in order until one throws; the rest are then skipped, but the finally block
        // still ends the process.
        try {
            TaskMonitor.getInstance().stop();

            FloatWindow.removeFloatView();

            FloatWindowView.removeFloatView();

            AccelTrigger.stop(PauseReason.Manual);
            VPNManager.postStop();
            GameVpnService.stop(instance);
            // Saves persistent data only on a full shutdown; the init-failure paths pass false.
            if (full) {
                AccelManager.getInstance().save();
                UsageDataManager.getInstance().save();
                DelayRecordManager.getInstance().save();
                GameLogManager.getInstance().save();
            }
            // Bounded waits let pending statistics and the VPN stop finish before exit.
            UserActionManager.getInstance().stopAndWait(3000);
            VPNManager.waitFor(1000);
            BaseActivity.clear(null);
            MobclickAgent.onKillProcess(getContext());
            DaemonManager.getInstance().markExited();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Exits with status 0 even when a step above threw.
            System.exit(0);
        }
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 如果SettingsManager中设置了使用测试环境，则开关会被打开
     */
    private void useTestServerIfNeeded() {
        Environment environment = SettingsManager.getInstance().getEnvironment();
        // Any environment other than Normal is applied to ServerConfig; Normal leaves its default
        // untouched.
        if (environment != Environment.Normal) {
            ServerConfig.INSTANCE.setEnvironment(environment);
            Log.w("AppMain", "Use test server now.");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, since the steps below and every later getContext call rely on it.
        instance = this;

        Log.i("AppMain", "Application start");

        Context context = getApplicationContext();

        // 创建相关的目录
        FileUtils.initDirs(context);

        // 如有必要，使用测试服务器
        useTestServerIfNeeded();

        // 初始化网络管理
        NetManager.createInstance(context);

        // 初始化统计
        initStatistic(context);

        MainHandler.getInstance();
        CrashHandler.install();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only levels above TRIM_MEMORY_UI_HIDDEN, that is the background, moderate and complete
        // levels, clear activities; running-level trims are ignored.
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            BaseActivity.clear(null);
        }
    }

}
