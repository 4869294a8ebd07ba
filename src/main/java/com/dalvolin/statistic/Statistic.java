/*
 * Abstract base for an analytics backend, held as one process-wide instance. A subclass is
 * constructed, which builds the device ID JSON, and is then registered once with createInstance.
 * After that, the static getters return the instance or its device ID, and callers use the
 * abstract report, event and lifecycle methods.
 */
package com.dalvolin.statistic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;

import com.dalvolin.util.IoUtil;
import com.dalvolin.util.ThreadUtil;

import java.io.IOException;
import java.io.StringWriter;

public abstract class Statistic {

    private static final String TAG = "Statistic";

    private final String deviceId;

    private static Statistic instance = null;

    protected Statistic(Context context) {
        this.deviceId = makeDeviceId(context);
    }

    /**
     * Only logs the calling thread's name; it never stops the call.
     */
    private static void checkMainThread() {
        if (!ThreadUtil.isMainThread()) {
            Log.e(TAG, String.format("Statistic method called in thread '%s'", Thread.currentThread().getName()));
        }
    }

    /**
     * 创建setvice
     *
     * @param instance setvice
     * @return setvice
     */
    public static Statistic createInstance(Statistic instance) {
        checkMainThread();
        if (instance == null) {
            throw new IllegalArgumentException("Statistic.createInstance(null)");
        }
        // Registration happens only once: a null argument or a second call throws, and the first
        // instance stays in place.
        if (Statistic.instance != null) {
            throw new RuntimeException("Statistic.instance already created");
        }
        Statistic.instance = instance;
        return instance;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        if (instance == null) {
            throw new RuntimeException("The instance of Statistic has not been created");
        }
        return instance.deviceId;
    }

    public static Statistic getInstance() {
        if (instance == null) {
            throw new NullPointerException("Must call createInstance() before");
        }
        return instance;
    }

    public abstract void reportError(Context context, Throwable exception);

    public abstract void addEvent(Context context, int stateCode, String errorMessage);

    public abstract void addEvent(Context context, int stateCode, String errorMessage, String tag);

    public abstract void onActivityResume(Context context);

    public abstract void onActivityPause(Context context);

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String makeDeviceId(Context context) {
        // Stays {} if any lookup below throws, for example when a service or permission is
        // missing.
        String result = "{}";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = tm.getDeviceId();

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wm.getConnectionInfo().getMacAddress();

            // The fallback order is the telephony device ID, then the MAC address, then
            // ANDROID_ID; an empty string counts as missing.
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = macAddress;
            }
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // The MAC is written separately even when it was used as the ID, so no telephony ID
            // and MAC X give {"device_id":"X","mac":"X"}.
            result = makeDeviceId(deviceID, macAddress);
        } catch (Exception e) {
            // Ignore
        }
        return result;
    }

    static String makeDeviceId(String deviceID, String macAddress) {
        final StringWriter sw = new StringWriter(128);
        JsonWriter writer = null;
        try {
            // Null values are left out rather than written as JSON null, so two nulls give {}.
            writer = new JsonWriter(sw);
            writer.beginObject();
            if (deviceID != null) {
                writer.name("device_id").value(deviceID);
            }
            if (macAddress != null) {
                writer.name("mac").value(macAddress);
            }
            writer.endObject();
            return sw.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "{}";
        } finally {
            // Closing the writer in finally runs after toString has already taken the text.
            IoUtil.closeQuietly(writer);
        }
    }
}
