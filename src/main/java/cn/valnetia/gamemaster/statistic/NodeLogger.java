/*
 * Keeps a detection counter and the last formatted detection in static fields; log fills them, and
 * logDelay appends the delay and sends the event.
 */
package cn.valnetia.gamemaster.statistic;

import android.content.Context;

import java.util.Locale;

/**
 * 节点检测和游戏数量的统计。它们的事件（DNS_NODE、DEVICE_INFO）只进UserAction、不发往友盟，
 * 所以Context可以为null。
 */
public class NodeLogger {

    /** 本次加速以来的节点检测次数 */
    private static int detectCount;

    /** 一次检测的结果，与随后的延时一起上报 */
    private static String pending;

    /** 加速开始，检测重新计数 */
    public static void start() {
        detectCount = 0;
    }

    /** 记下一次节点检测：网络类型、节点和是否可达 */
    public static void log(Context context, int netType, int nodeId, boolean reachable) {
        detectCount++;
        // The counter rises first, so after start the first detection is 1: log(ctx, 1, 7, true)
        // stores 1,1,7,1 and a following logDelay(ctx, 1, 35) sends 1,1,7,1,35.
        pending = String.format(Locale.US, "%d,%d,%d,%d", detectCount, netType, nodeId, reachable ? 1 : 0);
    }

    /** 这次检测的延时，与log记下的结果一起上报为“次数,网络类型,节点,可达,延时” */
    public static void logDelay(Context context, int netType, int delay) {
        StatisticDefault.addEvent(context, StatisticEvent.DNS_NODE, pending + "," + delay);
    }

    /** 已安装的支持游戏的数量 */
    public static void recordGameCount(int count) {
        StatisticDefault.addEvent(null, StatisticEvent.DEVICE_INFO, String.valueOf(count));
    }
}
