package cn.valnetia.gamemaster.event;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 延时通知发送器
 *
 * <p>
 * 该类是单例实现
 * </p>
 */
public class DelayedDispatcher {

    private static final DelayedDispatcher instance = new DelayedDispatcher();

    /**
     * Handler() binds to the Looper of the thread that first loads this class; that thread needs a
     * Looper.
     */
    private final Handler handler = new DispatchHandler(this);

    // 存放待决表
    final List<PendingGroup> pending = new ArrayList<PendingGroup>();

    private DelayedDispatcher() {
    }

    /**
     * 搜寻指定 pid 与 uid 的键在 pending 中的位置
     *
     * @param pid pid
     * @param uid uid
     * @return >= 0 表示位置
     * < 0 表示未找到
     */
    final int indexOf(int pid, int uid) {
        // Keys are unique, because enqueue adds a group only when none exists for that pid/uid.
        for (int i = 0; i < pending.size(); i++) {
            PendingGroup group = pending.get(i);
            if ((group.pid == pid) && (group.uid == uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取单例
     *
     * @return 返回单例
     */
    public static DelayedDispatcher getInstance() {
        return instance;
    }

    /**
     * 加入一通知到队列
     *
     * <ul>
     * <li>
     * 若此通知是“伪通告”，且对应键值没有待决组，则建立待决组，2 秒后发送组内的通知；
     * 否则抛弃之。
     * </li>
     * <li>
     * 若此通知是有效通告，且对应键值有待决组，则加入该组，延时发送；
     * 否则直接发送。
     * </li>
     * </ul>
     *
     * @param event 事件
     */
    public void enqueue(ProcessEvent event) {
        int index = indexOf(event.pid, event.uid);
        // A placeholder opens a 2 s window for its key and is itself never posted.
        if (event.level < 1) {
            // 级别小于 1，即为“伪通告”
            if (index < 0) {
                // 建立待决组，进入延时发送通道
                pending.add(new PendingGroup(event.pid, event.uid));
                // The pid and uid go in arg1 and arg2 so that DispatchHandler can find the group
                // by the same key.
                handler.sendMessageDelayed(
                        handler.obtainMessage(1, event.pid, event.uid),
                        2000);
            }
            // 否则，抛弃掉此“伪通告”
        } else {
            // pending has no lock, so enqueue must run on the handler's thread.
            if (index >= 0) {
                // 已存在待决组，随该组延时发送
                PendingGroup group = pending.get(index);
                // Real events in an open window are held and posted in arrival order when it
                // closes.
                group.events.add(event);
            } else {
                // 有效通告，直接发送
                ObserverNotifier.getInstance().postEvent(event);
            }
        }
    }
}
