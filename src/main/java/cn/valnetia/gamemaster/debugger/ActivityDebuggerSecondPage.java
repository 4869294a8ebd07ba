/*
 * A debug activity whose content depends on the page number in its intent extra. Pages 0 and 1
 * only forward to another screen and then finish at once. Page 2 shows the current game log as
 * scrollable text, and page 3 shows a delay chart. Any other number shows accumulated acceleration
 * statistics.
 */
package cn.valnetia.gamemaster.debugger;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valnetia.gamemaster.game.AccelManager;
import cn.valnetia.gamemaster.game.GameInfo;
import cn.valnetia.gamemaster.monitor.DelayMonitor;
import cn.valnetia.gamemaster.ui.ActivityGamePlayAchieve;
import cn.valnetia.gamemaster.ui.BaseActivity;
import cn.valnetia.gamemaster.ui.DeviceUtil;
import cn.valnetia.gamemaster.ui.NetDelayChart;

import com.dalvolin.vpn.VPNManager;

import java.util.List;

/**
 * 调试的第二级页面，由extra "key_debugger_second_page"选择：
 * 0 加速结果（第一个游戏的加速记录），1 游戏成就，2 当前游戏在加速核心中的日志，3 延迟曲线，4 全部加速效果
 */
public class ActivityDebuggerSecondPage extends BaseActivity {

    private static final String[] TITLES = {"加速结果", "游戏成就", "日志打包", "延迟曲线", "全部效果"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means 0. The page must be 0 to 4 because it indexes TITLES, so within
        // that range the default branch serves page 4.
        int page = getIntent().getIntExtra("key_debugger_second_page", 0);
        setPageTitle(TITLES[page]);
        AccelManager manager = AccelManager.getInstance();
        switch (page) {
            case 0: {
                List<GameInfo> games = manager.getOwnedGames();
                // With no owned games a toast is shown instead; either way the activity closes.
                if (games.isEmpty()) {
                    DeviceUtil.showToast("没有游戏");
                } else {
                    DeviceUtil.openGameHistory(this, games.get(0).getPackageName());
                }
                // Finishing right after starting the history screen means this empty page does not
                // stay behind it.
                finish();
                break;
            }
            case 1:
                DeviceUtil.startActivity(this, ActivityGamePlayAchieve.class);
                finish();
                break;
            case 2:
                showText(VPNManager.getInstance().getCurrentGameLog());
                break;
            case 3: {
                NetDelayChart chart = new NetDelayChart(this, null);
                chart.setData(DelayMonitor.getInstance().getHistory(null), true);
                setContentView(chart);
                break;
            }
            default:
                // %d needs integer arguments, so each getter here must return an int or a long; %%
                // prints a literal percent sign.
                showText(String.format("累计加速：%d秒\n累计节省：%d秒\n断线重连：%d次\n平均降低延迟：%d%%\n平均延迟：%dms\n最近延迟：%dms",
                        manager.getTotalAccelSeconds(), manager.getSavedTime(), manager.getReconnectCount(),
                        manager.getAvgDelayReduction(), manager.getAverageDelay(), manager.getLastDelay()));
                break;
        }
    }

    private void showText(String text) {
        // Wrapping the text in a ScrollView lets long logs scroll instead of being cut off at the
        // screen edge.
        TextView textView = new TextView(this);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
