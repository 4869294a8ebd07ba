/*
 * Resolves one fixed host name in the background and reports the first address along with the time
 * taken.
 */
package cn.valnetia.gamemaster.netstate;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.net.InetAddress;

class DnsTask extends AsyncTask<Void, Void, String> {

    private final long startTime;
    private final int clientId;
    private final DnsCallback callback;

    public DnsTask(int clientId, DnsCallback callback) {
        // Timing starts at construction, so the elapsed time includes any wait in the executor's
        // queue.
        this.startTime = SystemClock.elapsedRealtime();
        this.clientId = clientId;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String result = null;
        // Any exception, such as an unknown host, or an empty address array leaves the result
        // null, which DnsCallback treats as failure.
        try {
            InetAddress[] addresses = InetAddress.getAllByName("resolver.vendor.example");
            if (addresses != null && addresses.length > 0) {
                result = addresses[0].getHostAddress();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String ip) {
        DnsCallback cb = this.callback;
        if (cb != null) {
            cb.onResult(this.clientId, ip, SystemClock.elapsedRealtime() - this.startTime);
        }
    }

}
