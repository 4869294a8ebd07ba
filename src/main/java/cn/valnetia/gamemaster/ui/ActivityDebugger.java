/*
 * Builds a developer debug screen. onCreate inflates the layout, fills a grid with label/value
 * info rows, then calls a chain of init helpers. Each helper looks up its widgets, fills them from
 * shared singletons (server config, VPN manager, settings, flow-alarm params, accel manager, main
 * handler) and attaches listeners. Most buttons share one click listener, while server choice,
 * node choice, log level, flow-warning parameters, float switches and message-check delay get
 * their own listener objects; all of these are built with this activity. onResume reloads the
 * current VPN node into its edit field.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.MainHandler;
import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.data.InfoBuilder;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.flow.FlowAlarmManager;
import cn.valnetia.gamemaster.flow.FlowAlarmParams;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.tools.StateHolder;
import cn.valnetia.gamemaster.ui.floatwindow.FloatWindow;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.statistic.Statistic;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.ServerConfig;

import com.dalvolin.vpn.VPNManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityDebugger extends BaseActivity {

    int reconnectUid;
    /**
     * One click handler, built with this activity, is attached to most buttons on the screen, so
     * any new plain button can reuse it.
     */
    private final DebugClickListener mainClickListener = new DebugClickListener(this);

    /**
     * Attached only to the clear-log button, as its long-click action.
     */
    private final ClearLogLongClickListener longClickListener = new ClearLogLongClickListener(this);

    List firstReconnectResults = new ArrayList();
    List secondReconnectResults = new ArrayList();
    List thirdReconnectResults = new ArrayList();

    final PeriodicSendHandler reconnectHandler = new PeriodicSendHandler(this);

    /**
     * Exactly one of these two radios is checked in initServerSection to match the current server
     * environment; for any other environment both stay unchecked.
     */
    RadioButton normalServerRadio;
    RadioButton testServerRadio;

    private Spinner logLevelSpinner;

    /**
     * Holds five comma-separated numbers in the order written by initToastFlowWarning: threshold,
     * low count, high count, flow size, interval in seconds.
     */
    EditText toastFlowWarningEdit;
    CheckBox toastFlowWarningGameSelfCheck;
    private Button toastFlowWarningButton;
    private Button toastFlowWarningSetButton;
    EditText floatNetDelayEdit;
    private Button floatNetDelayButton;
    private Button floatNetRequestButton;
    private Switch floatReconnWindowSwitch;
    private Switch floatInGameSwitch;
    EditText nodeChooseEdit;
    /**
     * Shows the raw spare-time number, while spareTimeText shows the same value passed through
     * DeviceUtil.formatSpareTime.
     */
    EditText spareTimeEdit;
    private TextView spareTimeText;

    /**
     * Seconds to wait before closing the VPN; applyDelayCloseVpn requires a positive whole number
     * here.
     */
    private EditText delayCloseVpnEdit;
    /**
     * Seconds after closing before reconnecting; a negative value makes applyDelayCloseVpn report
     * a close without a reconnect.
     */
    private EditText delayReopenVpnEdit;
    private Button delayCloseVpnButton;

    /**
     * Starts out mirroring StateHolder.enabled and is wired to ScreenshotFailCheckedListener in
     * onCreate.
     */
    private Switch screenshotAlwaysFailSwitch;

    /**
     * Displays the main handler's check interval in whole seconds.
     */
    EditText delayOfMessageCheckEdit;

    /**
     * Sets only the title and message and returns the dialog; this method does not call show on
     * it.
     */
    CustomDialogImpl createDialog(String title, String msg) {
        CustomDialogImpl dialog = new CustomDialogImpl(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        return dialog;
    }

    /**
     * Enables or disables the net-delay edit and both float-net buttons together, so the three
     * always share one state.
     */
    private void setFloatControlsEnabled(boolean enable) {
        //noinspection Duplicates
        floatNetDelayEdit.setEnabled(enable);
        floatNetDelayButton.setEnabled(enable);
        floatNetRequestButton.setEnabled(enable);
    }

    /**
     * Reads the int as an IPv4 address with its lowest byte as the first octet. For example,
     * 0x0100A8C0 gives 192.168.0.1. Masking every shifted value with 0xff also removes the sign
     * bits that >> copies in when the top byte is 128 or more.
     */
    private static String formatIpAddress(int ipaddr) {
        return String.format("%d.%d.%d.%d", ipaddr & 0x0ff, (ipaddr >> 8) & 0x0ff, (ipaddr >> 16) & 0x0ff, (ipaddr >> 24) & 0x0ff);
    }

    /**
     * Needs spareTimeEdit and spareTimeText to be looked up first; initSpareTime assigns both
     * before it calls this.
     */
    final void showSpareTime(int spareTime) {
        spareTimeEdit.setText(Integer.toString(spareTime));
        spareTimeText.setText(DeviceUtil.formatSpareTime(spareTime));
    }

    /**
     * Collects label/value pairs from build, channel, node data, accel manager and device info,
     * then adds two TextViews for each pair to the info grid, label first and value second. The
     * grid lays them out as rows only because of this fixed order. It must run after
     * setContentView, since it looks up the grid by id.
     */
    private void showDebugInfo() {
        NodeDataManager nodeDataManager = NodeDataManager.getInstance();
        List<StringPair> infoList = new ArrayList<StringPair>(10);
        infoList.add(new StringPair("SVN版本", getString(R.string.svn_version)));
        infoList.add(new StringPair("渠道名",DeviceInfo.getChannel(this)));
        // Joins two numbers with a comma, for example node version 12 and node count 340 give "12,
        // 340"; the game line below works the same way with the lookup count.
        infoList.add(new StringPair("节点版本", String.format("%d, %d", nodeDataManager.getNodeVersion(), nodeDataManager.getNodeCount())));
        infoList.add(new StringPair("游戏版本", String.format("%d, %d", nodeDataManager.getGameVersion(), nodeDataManager.getLookupCount())));
        AccelManager accelManager = AccelManager.getInstance();
        infoList.add(new StringPair("总加速时长", String.format("%d秒", accelManager.getTotalAccelSeconds())));
        infoList.add(new StringPair("设备ID",Statistic.getDeviceId()));
        infoList.add(new StringPair("IMSI",DeviceInfo.getSubscriberId(this)));
        infoList.add(new StringPair("Info", InfoBuilder.build(AppMain.getContext())));

        // A single long-click listener is shared by every value view, not by the label views.
        InfoLongClickListener stringPairLongClickListener = new InfoLongClickListener(this);

        GridLayout grid = ((GridLayout) this.findViewById(R.id.debug_grid_info));
        for (StringPair param : infoList) {
            TextView tv = new TextView(this);
            tv.setTextColor(0xff00f0f0);
            tv.setText(param.first);
            grid.addView(tv);

            tv = new TextView(this);
            // Value cells fill the column width and may wrap onto several lines, so long values
            // such as the Info block are shown in full rather than cut off.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = GridLayout.LayoutParams.MATCH_PARENT;
            lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(lp);
            tv.setPadding(8, 0, 8, 0);
            tv.setTextColor(0xfff0f000);
            tv.setText(param.second);
            tv.setSingleLine(false);
            tv.setOnLongClickListener(stringPairLongClickListener);
            grid.addView(tv);
        }

    }

    private void bindMiuiHelpButton() {
        findViewById(R.id.debug_button_miui_help).setOnClickListener(this.mainClickListener);
    }

    /**
     * Checks the radio that matches the current environment, then wires the choose-server button.
     * It must assign nodeChooseEdit before calling refreshNodeChoose, which writes into that
     * field.
     */
    private void initServerSection() {
        normalServerRadio = ((RadioButton) this.findViewById(R.id.debug_radio_normalserver));
        testServerRadio = ((RadioButton) this.findViewById(R.id.debug_radio_testserver));
        switch (ServerConfig.INSTANCE.getEnvironment()) {
            case Normal:
                normalServerRadio.setChecked(true);
                break;
            case Test:
                testServerRadio.setChecked(true);
                break;
            default:
                break;
        }
        findViewById(R.id.debug_button_choose_server).setOnClickListener(new ChooseServerClickListener(this));
        nodeChooseEdit = (EditText) this.findViewById(R.id.debug_edit_node_choose);
        refreshNodeChoose();
        findViewById(R.id.debug_button_node_choose).setOnClickListener(new DebugServerListener(this));
    }

    /**
     * Formats the VPN manager's current node, held as an int, into dotted form through
     * formatIpAddress.
     */
    private void refreshNodeChoose() {
        nodeChooseEdit.setText(formatIpAddress(VPNManager.getInstance().getCurrentNode()));
    }

    /**
     * The stored log level counts from 1 while spinner positions count from 0, so one is
     * subtracted and the result is clamped to the valid range. With five entries, level 3 selects
     * index 2, level 0 selects 0 and level 9 selects 4. The selection is applied without
     * animation.
     */
    private void initLogLevel() {
        this.logLevelSpinner = (Spinner) this.findViewById(R.id.debug_spinner_log_level);
        int positionCount = this.logLevelSpinner.getAdapter().getCount();
        int levelIndex = Math.max(0, Math.min(SettingsManager.getInstance().getLogLevel() - 1, positionCount - 1));
        this.logLevelSpinner.setSelection(levelIndex, false);
        this.logLevelSpinner.setOnItemSelectedListener(new LogLevelListener(this));
    }

    private void initToastFlowWarning() {
        toastFlowWarningButton = (Button) this.findViewById(R.id.debug_button_toast_flow_warning);
        toastFlowWarningGameSelfCheck = (CheckBox) this.findViewById(R.id.debug_checkbox_toast_flow_warning_gameself);
        toastFlowWarningSetButton = (Button) this.findViewById(R.id.debug_button_toast_flow_warning_set_params);
        toastFlowWarningEdit = (EditText) this.findViewById(R.id.debug_edit_toast_flow_warning);
        // When no flow-alarm params exist, the edit field is left as the layout defines it.
        FlowAlarmParams param = FlowAlarmManager.getParams();
        if (param != null) {
            // The interval is stored in milliseconds and shown in whole seconds by integer
            // division, so 90500 ms shows as 90.
            String text = String.format("%d,%d,%d,%d,%d", param.flowThreshold, param.countLow, param.countHigh,
                    param.flowSize, param.intervalMillis / 1000L);
            toastFlowWarningEdit.setText(text);
        }
        toastFlowWarningButton.setOnClickListener(mainClickListener);
        toastFlowWarningSetButton.setOnClickListener(new ParamSetListener(this));
    }

    /**
     * Wires the float net-delay and request buttons, the two float switches and the three toast
     * test buttons. It also removes any float view that is currently showing when this screen is
     * built.
     */
    private void initFloatSection() {
        floatNetDelayEdit = (EditText) this.findViewById(R.id.debug_edit_float_net_delay);
        floatNetDelayButton = ((Button) this.findViewById(R.id.debug_button_float_net_delay));
        floatNetDelayButton.setOnClickListener(new DelayListener(this));
        floatNetRequestButton = (Button) this.findViewById(R.id.debug_button_float_net_request);
        floatNetRequestButton.setOnClickListener(new ResetListener(this));
        floatReconnWindowSwitch = (Switch) this.findViewById(R.id.debug_switch_float_reconn_window);
        floatReconnWindowSwitch.setOnCheckedChangeListener(new FloatReconnWindowCheckedListener(this));
        floatInGameSwitch = (Switch) this.findViewById(R.id.debug_switch_float_in_game);
        floatInGameSwitch.setOnCheckedChangeListener(new FloatInGameCheckedListener(this));
        FloatWindow.removeFloatView();
        findViewById(R.id.debug_button_toastex).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_toast_app).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_toast_activity).setOnClickListener(this.mainClickListener);
    }

    private void initLogButtons() {
        this.findViewById(R.id.debug_button_break).setOnClickListener(this.mainClickListener);
        this.findViewById(R.id.debug_button_errorlog).setOnClickListener(this.mainClickListener);
        // The clear-log button answers both a short click, through the shared listener, and a long
        // click, through its own listener.
        Button clearLogButton = (Button)this.findViewById(R.id.debug_button_clearlog);
        clearLogButton.setOnClickListener(this.mainClickListener);
        clearLogButton.setOnLongClickListener(this.longClickListener);
    }

    private void initExitButton() {
        findViewById(R.id.debug_button_init_exit).setOnClickListener(mainClickListener);
    }

    /**
     * Shows the saved time recorded for one fixed game package, or 0 when the accel manager has no
     * info for that package.
     */
    private void initSpareTime() {
        findViewById(R.id.debug_button_spare_time).setOnClickListener(mainClickListener);
        spareTimeText = ((TextView) findViewById(R.id.debug_text_spare_time));
        spareTimeEdit = ((EditText) findViewById(R.id.debug_edit_spare_time));
        GameInfo gameInfo = AccelManager.getInstance().getGameInfo("com.tencent.clover");
        if (gameInfo != null) {
            showSpareTime(gameInfo.getSavedTime());
        } else {
            showSpareTime(0);
        }
    }

    private void initCheckButtons() {
        findViewById(R.id.debug_button_start_check).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_stop_check).setOnClickListener(this.mainClickListener);
    }

    private void initDelayCloseVpn() {
        delayCloseVpnEdit = (EditText) findViewById(R.id.debug_edit_delay_close_vpn);
        delayReopenVpnEdit = (EditText) findViewById(R.id.debug_edit_delay_reopen_vpn);
        delayCloseVpnButton = (Button) findViewById(R.id.debug_button_delay_close_vpn);
        delayCloseVpnButton.setOnClickListener(mainClickListener);
    }

    /**
     * Reads both delays from their edit fields and schedules message 1 on the main handler. Text
     * that does not parse as the close delay is treated as 0 and is rejected, just as a
     * non-positive value is. The reopen delay only has to parse, so zero and negative values are
     * accepted.
     */
    final void applyDelayCloseVpn() {
        int delay;
        try {
            delay = Integer.parseInt(delayCloseVpnEdit.getText().toString());
        } catch (NumberFormatException e) {
            delay = 0;
        }
        if (delay <= 0) {
            DeviceUtil.showToast("请指定有效的“延时关闭秒”值（必须为正）", Toast.LENGTH_LONG);
            return;
        }
        int retryDelay;
        try {
            retryDelay = Integer.parseInt(delayReopenVpnEdit.getText().toString());
        } catch (NumberFormatException e) {
            DeviceUtil.showToast("请指定“延时重连”值", Toast.LENGTH_LONG);
            return;
        }
        // Clears any pending message 1 first, so a second tap replaces the earlier schedule
        // instead of adding another close.
        MainHandler.getInstance().removeMessages(1);
        // The reopen delay travels as arg1 of the message. The close delay is turned into
        // milliseconds, so 5 becomes 5000.
        Message vpnCloseDelayedMessage = MainHandler.getInstance().obtainMessage(1, retryDelay, 0);
        MainHandler.getInstance().sendMessageDelayed(vpnCloseDelayedMessage, delay * 1000);
        String closeMsg;
        // Zero still counts as a reconnect. With close 5 and reopen 10, the toast announces a
        // disconnect in 5 seconds and a reconnect 10 seconds after it; with reopen -1 it announces
        // only the disconnect.
        if (retryDelay >= 0) {
            closeMsg = String.format("%d秒后将断开VPN，并于断开后%d秒重连", delay, retryDelay);
        } else {
            closeMsg = String.format("%d秒后将断开VPN", delay);
        }
        DeviceUtil.showToast(closeMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle(R.string.title_activity_activity_debug);
        // The layout has to be inflated before showDebugInfo and the init helpers run, because
        // each of them looks up views by id.
        setContentView(R.layout.activity_debugger);
        showDebugInfo();
        initServerSection();
        initLogLevel();
        initToastFlowWarning();
        initFloatSection();
        initLogButtons();
        initExitButton();
        initSpareTime();
        bindMiuiHelpButton();
        initCheckButtons();
        initDelayCloseVpn();
        findViewById(R.id.debug_button_installed_info).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_flow_intercept).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_gameachieve).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_time_unit_confirm).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_gameaccel_result).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_send_time_confirm).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_calculate_time).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_show_memory).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_netdesc).setOnClickListener(this.mainClickListener);
        findViewById(R.id.reconnect_time_delay_button).setOnClickListener(this.mainClickListener);
        findViewById(R.id.reconnect_time_delay_button2).setOnClickListener(this.mainClickListener);
        findViewById(R.id.reconnect_time_delay_button3).setOnClickListener(this.mainClickListener);
        findViewById(R.id.reconnect_time_delay_launch).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_packlog).setOnClickListener(this.mainClickListener);
        findViewById(R.id.message_center_createtext).setOnClickListener(this.mainClickListener);
        findViewById(R.id.message_center_createurl).setOnClickListener(this.mainClickListener);
        findViewById(R.id.button_debug_netdelay_chart).setOnClickListener(this.mainClickListener);
        findViewById(R.id.debug_button_all_effect).setOnClickListener(this.mainClickListener);
        findViewById(R.id.clear_root).setOnClickListener(this.mainClickListener);
        findViewById(R.id.button_confirm_accel_time).setOnClickListener(this.mainClickListener);

        screenshotAlwaysFailSwitch = (Switch) findViewById(R.id.debug_screenshot_always_fail);
        // The checked state is set before the listener is attached, so this first setChecked does
        // not fire ScreenshotFailCheckedListener.
        screenshotAlwaysFailSwitch.setChecked(StateHolder.enabled);
        screenshotAlwaysFailSwitch.setOnCheckedChangeListener(new ScreenshotFailCheckedListener(this));

        delayOfMessageCheckEdit = (EditText)findViewById(R.id.debug_edit_delay_of_message_check);
        // The handler interval is in milliseconds and shown in whole seconds, so 30000 shows as
        // "30".
        delayOfMessageCheckEdit.setText(Long.toString(MainHandler.getInstance().getInterval() / 1000));
        findViewById(R.id.debug_button_delay_of_message_check).setOnClickListener(new MessageCheckDelayClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the node field each time the screen comes back, since the current VPN node may
        // have changed while it was hidden.
        refreshNodeChoose();
    }
}
