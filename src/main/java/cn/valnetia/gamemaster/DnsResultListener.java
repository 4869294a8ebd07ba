package cn.valnetia.gamemaster;

import android.content.Context;

import cn.valnetia.gamemaster.netstate.DnsCallback;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.util.DeviceInfo;

/**
 * Reports each DNS result as "netType,subscriberId,ip". Type 1 and ip a.b.c.d give "1," plus the
 * id plus ",a.b.c.d". The elapsed time is not reported.
 */
class DnsResultListener implements DnsCallback {
    final NetTypeListener netTypeListener;

    DnsResultListener(NetTypeListener netTypeListener) {
        this.netTypeListener = netTypeListener;
    }

    @Override
    public void onResult(int netType, String ip, long elapsedTime) {
        Context ctx = AppMain.getContext();
        StringBuilder info = new StringBuilder(128);
        info.append(netType).append(',');
        info.append(DeviceInfo.getSubscriberId(ctx)).append(',');
        info.append(ip);
        StatisticDefault.addEvent(ctx, StatisticEvent.DNS_NODE, info.toString());
    }
}
