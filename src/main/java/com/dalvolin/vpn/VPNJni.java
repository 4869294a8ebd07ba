/*
 * Declares the static native methods of the library loaded as "vpn", which start, drive and stop
 * the proxy and set its options. Static forwarders pass events on to one registered
 * VPNJniCallback. Options go through three typed setters keyed by the KEY_ constants, and helpers
 * such as setLogLevel each fix one key. The class has no instances and keeps the callback in one
 * static field, so the last SetCallback call applies to the whole process.
 */
package com.dalvolin.vpn;

public class VPNJni { 
	public static final int STATE_NET_RIGHTS_DISABLED = -1001;

	public static final int PROXY_MODE_VPN = 0;
	public static final int PROXY_MODE_ROOT = 1;
	public static final int PROXY_MODE_SDK = 2;
	
	public static final int SOCKET_STATE_INVALID = -1;
	public static final int SOCKET_STATE_OK = 0;
	public static final int SOCKET_STATE_ENFILE = 1;
	public static final int SOCKET_STATE_ENOMEM = 2;
	public static final int SOCKET_STATE_FIREWALL = 3;
	public static final int SOCKET_STATE_OTHER = 4;
	public static final int SOCKET_STATE_PROTECT_ERROR = 5;
	
	/**
	 * Keys for setIntValue, setBoolValue and setValue; in this code each key is passed to just one
	 * of them, e.g. KEY_SCREEN_ON_OFF to setBoolValue and KEY_CHANNEL to setValue.
	 */
	public static final int KEY_NETWORK_STATE = 1;
	public static final int KEY_LOG_LEVEL = 2;
	public static final int KEY_GAME_DELAY_DETECT = 3;
	public static final int KEY_FRONT_GAME_UID = 4;
	public static final int KEY_SCREEN_ON_OFF = 5;
	public static final int KEY_DATA_FILE_DIRECTORY = 6;
	public static final int KEY_VERSION_APP = 7;
	public static final int KEY_CHANNEL = 8;
	public static final int KEY_ANDROID_VERSION = 11;
	public static final int KEY_TEST_MODE = 12;
	public static final int KEY_DEBUG_SERVER = 13;
	
	/**
	 * Shared by every forwarder below; it is null until SetCallback runs, and any forwarder called
	 * before then throws NullPointerException.
	 */
	private static VPNJniCallback cb = null;

	/**
	 * Replaces the callback for all later forwarded calls; passing null makes the forwarders throw
	 * NullPointerException again.
	 */
	public static void SetCallback(VPNJniCallback cb_new) {
		cb = cb_new;
	}
	
	static {
		// Runs once, when the class is first initialized, so touching any member loads the
		// library; if the library cannot be found this throws UnsatisfiedLinkError and the class
		// fails to initialize.
		System.loadLibrary("vpn");
	}
	/**
	 * Private, so the class only serves as a holder of static members.
	 */
	private VPNJni() {
	}
	
	public static native boolean proxyStart(int proxyPort, int httpPort, byte[] imsi, byte[] nodelist, int logLevel, int defaultNetState);
	
	public static native boolean startProxy(int tunFD);
	
	public static native int proxyLoop();
	
	public static native boolean setMode(int mode);
	
	public static native boolean setNodelist(byte[] nodelist);
	
	public static native void redetectNode();
	
	public static native void stopProxy();
	
	public static native boolean setSupportUid(byte[] uidList);
	
	public static native boolean addSupportUid(byte[] uid);
	
	public static native void testConnectDelay(byte[] serverip, int serverport);
	
	public static native int getCurrentNode();
	
	public static native String getCurrentGameLog();
	
	/**
	 * Returns the callback's result unchanged.
	 */
	public static int protectFd(int fd) {
		return VPNJni.cb.protectFd(fd);
	}

	public static void onNodeDetect(int nodeID, String nodeIp, int delay, boolean reachable) {
		VPNJni.cb.onNodeDetect(nodeID, nodeIp, delay, reachable);
	}
	
	public static void onSecondDetect(boolean last) {
		VPNJni.cb.onSecondDetect(last);
	}
	
	public static void onGameConnected(int uid, int nodeID) {
		VPNJni.cb.onGameConnected(uid, nodeID);
	}
	
	/**
	 * Arguments are passed by position, so the first value reaches the callback's first parameter
	 * whatever that parameter is named there.
	 */
	public static void onCreateConnect(int timeOrCode, boolean isSucc) {
		VPNJni.cb.onCreateConnect(timeOrCode, isSucc);
	}

	public static void onCloseConnect(int nodeID) {
		VPNJni.cb.onCloseConnect(nodeID);
	}
	public static void onRepairConnection(int uid, int reenter, boolean isSucc, int nodeID) {
		VPNJni.cb.onRepairConnection(uid, reenter, isSucc, nodeID);
	}
	
	public static void onTestConnectDelay(boolean last, int behind) {
		VPNJni.cb.onTestConnectDelay(last, behind);
	}
	
	public static void onCheckVPNResult() {
		VPNJni.cb.onCheckVPNResult();
	}
	
	public static void onGameLog(String log) {
		VPNJni.cb.onGameLog(log);
	}
	
	public static void onGameDelayDetectResult(int state) {
		VPNJni.cb.onGameDelayDetectResult(state);
	}
	
	public static void updateState(int newstate)
	{
		VPNJni.cb.updateState(newstate);
	}
	
	public static void saveToFile(String filePath, String content)
	{
		VPNJni.cb.saveToFile(filePath, content);
	}
	
	public static native int checkSocketState();
	
	public static native void setIntValue(int key, int value);
	public static native void setBoolValue(int key, boolean value);
	/**
	 * Private: callers pass strings through setValue, which does the byte conversion.
	 */
	private static native void setStrValue(int key, byte[] value);
	
	/**
	 * Encodes with the platform default charset; a null value throws NullPointerException before
	 * any native call.
	 */
	public static void setValue(int key, String value){
		VPNJni.setStrValue(key, value.getBytes());
	}
	
	public static void setNetworkState(int state) {
		setIntValue(KEY_NETWORK_STATE, state);
	}
	
	public static void setLogLevel(int level) {
		setIntValue(KEY_LOG_LEVEL, level);
	}
	
	public static void setFrontGameUid(int uid) {
		setIntValue(KEY_FRONT_GAME_UID, uid);
	}
	
	public static void setScreenOnOff(boolean on) {
		setBoolValue(KEY_SCREEN_ON_OFF, on);
	}

    public static void setDebugServer(String server)
    {
        setValue(KEY_DEBUG_SERVER, server);
    }
	
	public static void setTestMode(boolean on){
		setBoolValue(KEY_TEST_MODE, on);
	}
	
	public static native int networkCheck();
}
