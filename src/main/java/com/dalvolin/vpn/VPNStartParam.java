/*
 * Carries the settings that VPNManager.start hands to the native proxy. The ports, imsi, nodelist,
 * log level and network state go to proxyStart. Screen state, data path, version, channel and
 * Android version are applied only after proxyStart succeeds. The fields are plain mutable values
 * with no checks: strings default to null and numbers to 0. startProxy dereferences every string,
 * so set them all before calling start. nodelist needs at least 8 characters, or start fails
 * before any native call.
 */
package com.dalvolin.vpn;

public class VPNStartParam {
	private boolean isScreenOn;
	private int proxyPort;
	private int httpPort;
	private String imsi;
	private String nodelist;
	private int logLevel;
	private int netState;
	private String dataPath;
	private String version;
	private String channel;
	private int androidVersion;
	
	public String getChannel() {
		return channel;
	}
	public int getAndroidVersion() {
		return androidVersion;
	}
	public boolean isScreenOn() {
		return isScreenOn;
	}
	public int getProxyPort() {
		return proxyPort;
	}
	public int getHttpPort() {
		return httpPort;
	}
	public String getImsi() {
		return imsi;
	}
	public String getNodelist() {
		return nodelist;
	}
	public int getLogLevel() {
		return logLevel;
	}
	public int getNetState() {
		return netState;
	}
	public String getDataPath() {
		return dataPath;
	}
	public String getVersion() {
		return version;
	}
	public void setScreenOn(boolean isScreenOn) {
		this.isScreenOn = isScreenOn;
	}
	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}
	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setNodelist(String nodelist) {
		this.nodelist = nodelist;
	}
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}
	public void setNetState(int netState) {
		this.netState = netState;
	}
	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setAndroidVersion(int androidVersion) {
		this.androidVersion = androidVersion;
	}
}
