package cn.valnetia.gamemaster;

import android.content.Context;

import cn.valnetia.gamemaster.netstate.DnsCallback;
import cn.valnetia.gamemaster.statistic.StatisticDefault;
import cn.valnetia.gamemaster.statistic.StatisticEvent;

import com.dalvolin.util.DeviceInfo;

/**
 * Reports each DNS result as "state,subscriberId,node". State 0 and node n1 give "0," plus the id
 * plus ",n1". cost is not reported.
 */
class DnsResultListener implements DnsCallback {
    final NetTypeListener netTypeListener;

    DnsResultListener(NetTypeListener netTypeListener) {
        this.netTypeListener = netTypeListener;
    }

    @Override
    public void onResult(int state, String node, long cost) {
        Context ctx = AppMain.getContext();
        StringBuilder info = new StringBuilder(128);
        info.append(state).append(',');
        info.append(DeviceInfo.getSubscriberId2(ctx)).append(',');
        info.append(node);
        StatisticDefault.addEvent(ctx, StatisticEvent.DNS_NODE, info.toString());
    }
}
