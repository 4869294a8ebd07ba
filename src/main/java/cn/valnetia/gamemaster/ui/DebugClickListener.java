/*
 * Routes clicks from the debug screen, by view id, to test actions: opening pages of
 * ActivityDebuggerSecondPage, showing toasts and dialogs, starting or stopping network checks,
 * changing static scheduler intervals, timing a rebuild of a test game list and scheduling
 * simulated reconnect events. The three reconnect buttons each fill one result list on the
 * activity, store the first owned game's uid in reconnectUid and post message 0, 1 or 2 to the
 * activity's reconnectHandler after the entered delay. processMap is the only state kept here;
 * refreshAppList replaces it on each successful call and reuses GameInfo objects whose package
 * name was already present. Numeric input is read from EditText fields at click time, and
 * unparsable input is answered with a toast instead of an exception.
 */
package cn.valnetia.gamemaster.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.dialog.CustomDialog;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.dialog.SystemAlertDialog;
import cn.valnetia.gamemaster.debugger.ActivityDebuggerSecondPage;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.net.type.NetTypeDescriber;
import cn.valnetia.gamemaster.netcheck.LogCheckCallback;
import cn.valnetia.gamemaster.netcheck.NetCheckThread;
import cn.valnetia.gamemaster.notify.AwakeScheduler;
import cn.valnetia.gamemaster.notify.ForegroundMonitor;
import cn.valnetia.gamemaster.tools.RomInfo;
import cn.valnetia.gamemaster.tools.RomType;
import cn.valnetia.gamemaster.tools.RomUtil;
import cn.valnetia.gamemaster.tools.RootUtil;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.floatwindow.FlowWarningToast;
import cn.valnetia.gamemaster.ui.floatwindow.ToastQueue;
import cn.valnetia.gamemaster.ui.floatwindow.ToastWindowManager;
import cn.valnetia.gamemaster.ui.view.DialogHelper;

import com.dalvolin.data.InstalledApp;
import com.dalvolin.data.Node;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.util.FileUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 该类实现通用的 {@link #onClick(View)} 方法。
 * <p>
 * 用它取代为UI每个按钮都添加一个侦听器的方式。
 */
final class DebugClickListener implements View.OnClickListener {

    /**
     * Owning debug activity; the click actions read and write its views, result lists,
     * reconnectUid and reconnectHandler directly.
     */
    final ActivityDebugger activity;

    /** 模拟阶段编辑了GameInfo的映射表 */
    HashMap<String, GameInfo> processMap;

    /**
     * Starts with an empty processMap, so the first refreshAppList has no earlier entries to
     * reuse.
     */
    DebugClickListener(ActivityDebugger activity) {
        this.activity = activity;
        this.processMap = new HashMap<String, GameInfo>();
    }

    /** 模拟游戏启动 */
    private void launchGame() {
        // The game started is the one whose uid a reconnect schedule button last stored, so this
        // button depends on those having been pressed.
        AccelManager accelManager = AccelManager.getInstance();
        // reconnectUid holds a game uid here, set to the first game's uid by the reconnect
        // buttons. Nothing happens if no game has that uid.
        GameInfo gameInfo = accelManager.getGameByUid(activity.reconnectUid);
        if (gameInfo != null) {
            Intent launchIntent = activity
                    .getPackageManager()
                    .getLaunchIntentForPackage(gameInfo.getPackageName());
            // A game with no launchable activity is not started.
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }
    }

    /** 用count个测试应用刷新GameInfo映射表，没有节点数据时返回false */
    private boolean refreshAppList(int count) {
        // Builds count synthetic entries and keeps only those for which NodeDataManager finds a
        // node. When the manager has no lookup entries at all, processMap is left untouched and
        // false is returned.
        NodeDataManager nodeMgr = NodeDataManager.getInstance();
        if (nodeMgr.getLookupCount() > 0) {
            InstalledApp[] entries = createTestEntries(count);
            List<GameInfo> list = new ArrayList<GameInfo>();
            // Entries without a matching node are dropped, so processMap can end up smaller than
            // count, or empty; e.g. count 3 with nodes found for two entries gives a map of two.
            for (InstalledApp entry : entries) {
                Node node = nodeMgr.findNode(entry);
                if (node == null) {
                    continue;
                }
                GameInfo gameInfo = new GameInfo(
                        entry.getUid(),
                        entry.getPackageName(),
                        entry.getLabel(),
                        node);
                // Loading each icon through the application context is part of the per-entry work
                // that the calculate-time button measures.
                gameInfo.setIcon(entry.loadIcon(AppMain.getContext()));
                list.add(gameInfo);
            }
            // The old map is set aside and a fresh one built, so packages missing from this round
            // drop out of processMap, while packages seen before keep their existing GameInfo
            // object.
            HashMap<String, GameInfo> tempMap = processMap;
            processMap = new HashMap<String, GameInfo>();
            for (GameInfo gameInfo : list) {
                GameInfo old = tempMap.get(gameInfo.getPackageName());
                if (old != null) {
                    // The earlier object is reused after copyFrom receives the new entry, so
                    // references to it held elsewhere still match the object in the map.
                    old.copyFrom(gameInfo);
                    processMap.put(old.getPackageName(), old);
                } else {
                    processMap.put(gameInfo.getPackageName(), gameInfo);
                }
            }
            // Returns true even when no entry found a node and processMap is now empty.
            return true;
        }
        return false;
    }

    /** 按输入的延迟和序列安排第一组断线重连 */
    private void scheduleReconnectFirst() {
        // One try block covers every step: an empty owned-games list, a non-numeric delay or any
        // other failure ends in the same toast about the time. reconnectUid is written before the
        // input is parsed, so it changes even when the input is rejected.
        try {
            GameInfo gameInfo = AccelManager.getInstance().getOwnedGames().get(0);
            // The first game's uid is stored in reconnectUid, where launchGame and the handler
            // read it back.
            activity.reconnectUid = gameInfo.getUid();
            // Delay in whole seconds; e.g. 5 becomes a 5000 ms message delay below.
            int time = Integer.parseInt(((EditText) activity.findViewById(R.id.reconnect_time_delay_value)).getText().toString());
            String  values = ((EditText) activity.findViewById(R.id.reconnect_time_delay_true_value)).getText().toString();
            activity.firstReconnectResults.clear();
            // Each character becomes one result: '0' gives false and any other character true, so
            // "101" yields [true, false, true]. An empty sequence leaves the list empty.
            for(int i=0;i<values.length();i++){
                if(values.charAt(i) == '0'){
                    activity.firstReconnectResults.add(false);
                }else{
                    activity.firstReconnectResults.add(true);
                }
            }

            // Removing pending message 0 first means a second press restarts the countdown instead
            // of queuing a second run.
            activity.reconnectHandler.removeMessages(0);
            activity.reconnectHandler.sendEmptyMessageDelayed(0, time * 1000);
            Toast.makeText(activity,String.format("%d秒之后断线重连，游戏是：%s",time,gameInfo.getAppLabel()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity,"请设置合适的时间，只接受数字", Toast.LENGTH_LONG).show();
        }
    }

    private InstalledApp[] createTestEntries(int count) {
        InstalledApp[] entries = new InstalledApp[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new InstalledApp(null, "cn.valnetia.gamamaster.test." + String.valueOf(i), false);
        }
        return entries;
    }

    /** 按输入的延迟和序列安排第二组断线重连 */
    private void scheduleReconnectSecond() {
        // Reads the delay and sequence from the fields suffixed 2; as in the first group,
        // reconnectUid is overwritten before parsing.
        try {
            GameInfo gameInfo = AccelManager.getInstance().getOwnedGames().get(0);
            activity.reconnectUid = gameInfo.getUid();
            int time = Integer.parseInt(((EditText) activity.findViewById(R.id.reconnect_time_delay_value2)).getText().toString());
            String  values = ((EditText) activity.findViewById(R.id.reconnect_time_delay_true_value2)).getText().toString();
            activity.secondReconnectResults.clear();
            for(int i=0;i<values.length();i++){
                if(values.charAt(i) == '0'){
                    activity.secondReconnectResults.add(false);
                }else{
                    activity.secondReconnectResults.add(true);
                }
            }

            // Same as the first group, with message id 1 and secondReconnectResults.
            activity.reconnectHandler.removeMessages(1);
            activity.reconnectHandler.sendEmptyMessageDelayed(1, time * 1000);
            Toast.makeText(activity,String.format("%d秒之后断线重连，游戏是：%s",time,gameInfo.getAppLabel()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity,"请设置合适的时间，只接受数字", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The int stored under key_debugger_second_page selects which page ActivityDebuggerSecondPage
     * shows; onClick passes the values 0 to 4.
     */
    private void openSecondPage(int secondId){
        Intent intent = new Intent(activity,ActivityDebuggerSecondPage.class);
        intent.putExtra("key_debugger_second_page",secondId);
        activity.startActivity(intent);
    }

    /** 按输入的延迟和序列安排第三组断线重连 */
    private void scheduleReconnectThird() {
        // All three groups write the same reconnectUid, so the latest press of any reconnect
        // button decides its value.
        try {
            GameInfo gameInfo = AccelManager.getInstance().getOwnedGames().get(0);
            activity.reconnectUid = gameInfo.getUid();
            int time = Integer.parseInt(((EditText) activity.findViewById(R.id.reconnect_time_delay_value3)).getText().toString());
            String  values = ((EditText) activity.findViewById(R.id.reconnect_time_delay_true_value3)).getText().toString();
            activity.thirdReconnectResults.clear();
            for(int i=0;i<values.length();i++){
                if(values.charAt(i) == '0'){
                    activity.thirdReconnectResults.add(false);
                }else{
                    activity.thirdReconnectResults.add(true);
                }
            }

            // Same as the first group, with message id 2 and thirdReconnectResults.
            activity.reconnectHandler.removeMessages(2);
            activity.reconnectHandler.sendEmptyMessageDelayed(2, time * 1000);
            Toast.makeText(activity,String.format("%d秒之后断线重连，游戏是：%s",time,gameInfo.getAppLabel()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity,"请设置合适的时间，只接受数字", Toast.LENGTH_LONG).show();
        }
    }

    /** 显示网络类别说明 */
    private void showNetworkDesc() {
        // Shows NetTypeDescriber's current description text with a single acknowledge button that
        // has no listener attached.
        CustomDialog dialog = new SystemAlertDialog();
        dialog.setMessage(NetTypeDescriber.getInstance().getDescription());
        dialog.setPositiveButton("我知道了", null);
        dialog.show();
    }

    /** 内存报告 */
    private String buildMemoryReport() {
        // Combines three sources: total memory from the first line of /proc/meminfo, available
        // memory from ActivityManager, and this app's PSS from the running process named like the
        // package. Used memory is derived as total minus available; e.g. a total of 2000000 kB
        // gives 2048000000 bytes.
        StringBuilder builder = new StringBuilder();
        // 系统总内存
        long totalMemorySize = 0;
        try {
            //系统内存信息文件
            String path = "/proc/meminfo";
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine(); // 读取meminfo第一行，系统总内存大小

            // Splits on runs of whitespace, so for a line such as "MemTotal:   2000000 kB"
            // fields[1] holds the number in kB.
            String[] fields = firstLine.split("\\s+");

            // 获得系统总内存大小，单位是kb，乘以1024转换为byte
            totalMemorySize = Integer.valueOf(fields[1]).intValue() * 1024L;
            bufferedReader.close();// 关闭读入流

            String formatTotal = Formatter.formatFileSize(activity, totalMemorySize);
            builder.append("System total memory: ").append(formatTotal);
        } catch (IOException e) {
        }

        // 获得ActivityManager服务的对象
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // 将系统内存信息填入outInfo对象之中
        am.getMemoryInfo(outInfo);
        // 系统可用内存保存在MemoryInfo对象的availMem上
        String formatUsed = Formatter.formatFileSize(activity, totalMemorySize - outInfo.availMem);
        builder.append("\nSystem used memory: ").append(formatUsed);
        String availMemory = Formatter.formatFileSize(activity, outInfo.availMem);
        builder.append("\nSystem free memory: ").append(availMemory);

        // 当前应用占用的内存
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        // Only the first process whose name equals the package name is measured; processes whose
        // names add a ':' suffix to it do not match.
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            if (proc.processName.equals(activity.getPackageName())) {
                Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{proc.pid});
                Debug.MemoryInfo info = memInfo[0];
                // getTotalPss reports kB, hence the multiplication by 1024 before formatting as
                // bytes.
                int memoryPss = info.getTotalPss();
                String formatPss = Formatter.formatFileSize(activity, memoryPss * 1024);
                builder.append("\nApp used memory: ").append(formatPss);
                break;
            }
        }
        return builder.toString();
    }

    /** 在MIUI系统上显示帮助对话框 */
    private void showMiuiHelp() {
        // Other ROM types get nothing; the tip dialog appears only when RomUtil reports the one
        // type checked here.
        RomInfo romInfo = RomUtil.getRomInfo();
        if (RomType.MIUI.equals(romInfo.type)) {
            DialogHelper.showRomTip(activity, romInfo);
        }
    }

    /** 应用空闲时间 */
    private void applySpareTime() {
        // Parses the trimmed text; non-numeric input shows a toast and returns before anything
        // changes.
        int spareTime;
        try {
            spareTime = Integer.parseInt(activity.spareTimeEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            DeviceUtil.showToast("无效的值");
            return;
        }
        // Works on one fixed package; if AccelManager has no game for it, only the displayed value
        // is updated.
        GameInfo gameInfo = AccelManager.getInstance().getGameInfo("com.tencent.clover");
        if (gameInfo != null) {
            // Passes the difference between the entered value and getSavedTime; e.g. saved 30 and
            // entered 100 passes 70, and a lower entry passes a negative value.
            gameInfo.addUsage(spareTime - gameInfo.getSavedTime(), 0);
        }
        activity.showSpareTime(spareTime);
    }

    /** 完全清空调试数据 */
    final void resetDebugState() {
        // Deletes the data directory recursively and clears all settings before calling
        // shutdownApp(false), so the wipe has run before shutdown begins.
        FileUtils.deleteRecursively(FileUtils.getDataDirPath());
        SettingsManager.getInstance().clear();
        AppMain.shutdownApp(false);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall to default and are ignored.
        switch (view.getId()) {
            case R.id.debug_button_packlog:
                openSecondPage(2);
                break;
            case R.id.debug_button_toast_flow_warning:
                FlowWarningToast.show(AppMain.getContext(), "一二三四五六七", activity.toastFlowWarningGameSelfCheck.isChecked());
                break;
            case R.id.debug_button_all_effect:
                openSecondPage(4);
                break;
            case R.id.debug_button_toastex:
                ToastQueue.showTexts(view.getContext(), "开始加速……", "延迟降低55%");
                ToastWindowManager.show(view.getContext(), "这是一个测试消息");
                break;
            case R.id.debug_button_toast_app:
                DeviceUtil.showToast("这是用Application的Toast");
                break;
            case R.id.debug_button_toast_activity:
                DeviceUtil.showToast(activity, "这是用Activity的Toast");
                break;
            case R.id.debug_button_break:
                // Throws out of onClick, so no break is needed; the message says it exercises
                // exception catching.
                throw new RuntimeException("测试异常捕获");
            case R.id.debug_button_clearlog:
                // A short click only shows a hint asking for a long press; nothing is cleared
                // here.
                Toast.makeText(activity, "请长按清空错误日志", Toast.LENGTH_SHORT).show();
                break;
            case R.id.debug_button_errorlog:
                DeviceUtil.startActivity(activity, ActivityErrorLog.class);
                break;
            case R.id.debug_button_netdesc:
                showNetworkDesc();
                break;
            case R.id.debug_button_gameachieve:
                openSecondPage(1);
                break;
            case R.id.debug_button_gameaccel_result:
                openSecondPage(0);
                break;
            case R.id.debug_button_spare_time:
                applySpareTime();
                break;
            case R.id.debug_button_start_check:
                NetCheckThread.start(
                        new LogCheckCallback());
                break;
            case R.id.debug_button_stop_check:
                Log.d("ActivityDebugger", "停止网络检查");
                NetCheckThread.stopCheck();
                break;
            case R.id.clear_root:
                RootUtil.clearRoot(new RootClearResultListener(this));
                break;
            case R.id.debug_time_unit_confirm:
                // Seconds become milliseconds in the static AwakeScheduler.INTERVAL; e.g. 60 gives
                // 60000. The scheduler is started only while acceleration is off.
                try {
                    long seconds = Long.parseLong(((EditText) activity.findViewById(R.id.debug_time_unit_value)).getText().toString());
                    Toast.makeText(activity, String.format("时间单位设置成%ds", seconds), Toast.LENGTH_LONG).show();
                    AwakeScheduler.INTERVAL = seconds * 1000L;
                    if (!AccelTrigger.isAccelOn()) {
                        AwakeScheduler.INSTANCE.start();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "请设置合适的时间单位，只接受数字", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.debug_send_time_confirm:
                try {
                    // Only the static ForegroundMonitor.INTERVAL changes; unlike the time-unit
                    // button, nothing is started here.
                    long time = Long.parseLong(((EditText) activity.findViewById(R.id.debug_send_time_value)).getText().toString());
                    Toast.makeText(activity, String.format("推送时间设置成%ds", time), Toast.LENGTH_LONG).show();
                    ForegroundMonitor.INTERVAL = time * 1000L;
                } catch (Exception e) {
                    Toast.makeText(activity, "请设置合适的推送时间，只接受数字", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.debug_button_delay_close_vpn:
                activity.applyDelayCloseVpn();
                break;
            case R.id.debug_button_init_exit:
                CustomDialogImpl dialog = activity.createDialog("完全退出", "你确定要清空数据完全退出app");
                // Nothing is wiped until the user confirms in the dialog; the listener receives
                // this object.
                dialog.setPositiveButton("确定", new ResetDebugStateListener(this));
                dialog.show();
                break;
            case R.id.debug_button_miui_help:
                showMiuiHelp();
                break;
            case R.id.debug_button_installed_info:
                DeviceUtil.startActivity(view.getContext(), ActivityInstalled.class);
                break;
            case R.id.debug_button_calculate_time:
                try {
                    // Times refreshAppList(count) with elapsedRealtime in milliseconds and shows
                    // the span. The boolean result is ignored, so a run without node data still
                    // shows a time; a negative count makes the array allocation throw, which ends
                    // in the toast below.
                    int count = Integer.parseInt(((EditText) activity.findViewById(R.id.debug_text_game_count)).getText().toString());
                    long start = SystemClock.elapsedRealtime();
                    refreshAppList(count);
                    long timeSpan = SystemClock.elapsedRealtime() - start;
                    ((TextView) activity.findViewById(R.id.debug_text_show_time)).setText(new StringBuilder(String.valueOf(timeSpan)).append("ms").toString());
                } catch (Exception e) {
                    Toast.makeText(activity, "请设置合适的时间，只接受数字", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.debug_button_show_memory: {
                String memoryReport = buildMemoryReport();
                ((TextView) activity.findViewById(R.id.debug_text_show_memory)).setText(memoryReport);
                break;
            }
            case R.id.reconnect_time_delay_button:
                scheduleReconnectFirst();
                break;
            case R.id.reconnect_time_delay_button2:
                scheduleReconnectSecond();
                break;
            case R.id.reconnect_time_delay_button3:
                scheduleReconnectThird();
                break;
            case R.id.reconnect_time_delay_launch:
                launchGame();
                break;
            case R.id.button_debug_netdelay_chart:
                openSecondPage(3);
                break;
            case R.id.button_confirm_accel_time:
                try {
                    String edit = ((EditText) activity.findViewById(R.id.value_accel_time)).getText().toString();
                    // Integer.valueOf throws on non-integers such as "1.5", and any exception from
                    // setAccelTime lands in the same integer prompt.
                    AccelManager.getInstance().setAccelTime(Integer.valueOf(edit));
                } catch (Exception e) {
                    Toast.makeText(AppMain.getContext(), "请输入整数", Toast.LENGTH_LONG).show();
                }
                break;
            default:
              break;
        }
    }
}
