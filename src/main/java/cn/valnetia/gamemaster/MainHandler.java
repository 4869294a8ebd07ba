/*
 * A process-wide handler on the main looper that runs three jobs by message code. Code 1 pauses
 * acceleration and, when arg1 is not negative, schedules code 2 after arg1 seconds. Code 2
 * restarts acceleration, and code 3 refreshes the node and game lists. requestUpdate() starts a
 * NodeLoader with the versions held in NodeDataManager and reschedules itself every interval ms.
 * The loader reports back through onVersionChecked(), which stores any new lists, saves them and
 * pushes the node list to the VPN manager.
 */
package cn.valnetia.gamemaster;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.valnetia.gamemaster.protobuf.RecordConverter;
import cn.valnetia.gamemaster.tools.TcpConnectTester;
import cn.valnetia.gamemaster.ui.accel.AccelTrigger;
import cn.valnetia.gamemaster.ui.accel.PauseReason;

import com.dalvolin.data.NodeConfig;
import com.dalvolin.data.NodeDataManager;
import com.dalvolin.data.NodeListener;
import com.dalvolin.data.NodeLoader;
import com.dalvolin.data.VersionInfo;
import com.dalvolin.util.ServerConfig;
import com.dalvolin.vpn.VPNManager;

/**
 * 进程唯一的主线程Handler（AppMain创建）。
 * <ul>
 * <li>1：断开VPN，arg1 >= 0时于arg1秒后重连（调试用）</li>
 * <li>2：重连VPN</li>
 * <li>3：更新节点和游戏列表，每getInterval()毫秒一次</li>
 * </ul>
 */
public class MainHandler extends Handler implements NodeListener {

    /**
     * Created eagerly at class load; because the constructor binds to the main looper, every
     * message runs on the main thread whichever thread sends it.
     */
    private static final MainHandler instance = new MainHandler();

    /** 节点和游戏列表的更新间隔（毫秒） */
    private long interval = 60 * 60 * 1000L;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return instance;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * A new interval only takes effect when requestUpdate() next schedules message 3; a message
     * already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 现在更新节点和游戏列表，之后每getInterval()毫秒再更新
     */
    public void requestUpdate() {
        // Dropping a pending message 3 first keeps a single refresh cycle alive; without it, each
        // manual call would add another repeating chain.
        removeMessages(3);
        NodeDataManager data = NodeDataManager.getInstance();
        // The loader is given the locally stored node, game and test-IP versions, and
        // onVersionChecked treats any list that comes back null as unchanged.
        NodeConfig config = new NodeConfig(data.getNodeVersion(), data.getGameVersion(), data.getTestIpVersion());
        NodeLoader.start(AppMain.getContext(), "game", null, ServerConfig.getBaseUrl(), this, new RecordConverter(), config);
        // Scheduled right after starting the load rather than after it finishes, so refreshes keep
        // a fixed pace even when a load ends with a null result.
        sendEmptyMessageDelayed(3, interval);
    }

    /**
     * 新的列表存入NodeDataManager并交给加速服务；测试IP有新版本时测试它
     *
     * @param info 检查结果，失败时为null
     */
    @Override
    public void onVersionChecked(VersionInfo info) {
        if (info == null) {
            return;
        }
        NodeDataManager data = NodeDataManager.getInstance();
        // Tracks whether anything was stored, so the local file is rewritten only when at least
        // one part was replaced.
        boolean changed = false;
        if (info.getNodes() != null) {
            data.setNodes(info.getNodes());
            data.setNodeVersion(info.getNodeVersion());
            changed = true;
        }
        if (info.getGames() != null) {
            data.setGames(info.getGames());
            data.setGameVersion(info.getGameVersion());
            changed = true;
        }
        // The test IP is stored and probed only when its version differs from the stored one; an
        // equal version is ignored even if the address differs.
        if (info.getTestIp() != null && info.getTestIpVersion() != data.getTestIpVersion()) {
            data.setTestIp(info.getTestIp());
            data.setTestIpVersion(info.getTestIpVersion());
            TcpConnectTester.start(info.getTestIp());
            changed = true;
        }
        if (changed) {
            data.saveToLocal(new RecordConverter());
        }
        // The VPN side gets a new node list only when nodes came back; changes to games or the
        // test IP alone are not sent.
        if (info.getNodes() != null) {
            VPNManager.getInstance().sendUpdateNodeList(data.getNodeListString());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1, 2 and 3 match no case and are ignored.
        switch (msg.what) {
            case 1:
                AccelTrigger.pause(PauseReason.Manual);
                // Example: arg1 = 30 pauses now and sends message 2 after 30000 ms; a negative
                // arg1 leaves acceleration paused until something else restarts it.
                if (msg.arg1 >= 0) {
                    sendEmptyMessageDelayed(2, msg.arg1 * 1000L);
                }
                break;
            case 2:
                AccelTrigger.start(null);
                break;
            case 3:
                requestUpdate();
                break;
        }
    }
}
