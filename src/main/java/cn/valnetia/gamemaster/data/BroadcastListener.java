/*
 * A single receiver instance that, once register() has been called, listens for the system
 * shutdown broadcast and asks AppMain to shut the app down.
 */
package cn.valnetia.gamemaster.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.valnetia.gamemaster.AppMain;

/**
 * 系统广播监听：关机时完整地关闭应用，先保存数据
 */
public class BroadcastListener extends BroadcastReceiver {

    public static final BroadcastListener INSTANCE = new BroadcastListener();

    private BroadcastListener() {
    }

    public void register() {
        // Registered on the application context, so the registration is not tied to any Activity's
        // lifetime.
        AppMain.getContext().registerReceiver(this, new IntentFilter(Intent.ACTION_SHUTDOWN));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            AppMain.shutdownApp(true);
        }
    }
}
