/*
 * Receives the events that VPNJni forwards. An implementation is registered with
 * VPNJni.SetCallback, and each method matches the VPNJni forwarder of the same name and argument
 * order. protectFd's return value becomes VPNJni.protectFd's result.
 */
package com.dalvolin.vpn;

public interface VPNJniCallback {
	int protectFd(int fd);
	
	void onNodeDetect(int nodeId, String nodeIp, int delay, boolean reachable);
	
	void onSecondDetect(boolean last);
	void onGameConnected(int uid, int nodeId);
	void onCreateConnect(int nodeId, boolean isSucc);
	void onCloseConnect(int nodeId);
	void onRepairConnection(int uid, int timeOrCode, boolean isOK, int nodeId);
	void onTestConnectDelay(boolean last, int behind);
	void onCheckVPNResult();
	void onGameLog(String log);
	void onGameDelayDetectResult(int timeOrCode);
	
	void updateState(int newstate);
	void saveToFile(String filePath, String content);
}
