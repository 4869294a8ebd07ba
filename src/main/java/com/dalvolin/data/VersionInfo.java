/*
 * Holds one version-check result: node and game lists with their version numbers, plus test-IP
 * data. Setters are package-private, so only code in this package fills it, while other packages
 * can only read it through the getters.
 */
package com.dalvolin.data;

import java.util.List;

/**
 * 存放版本号的数据模型
 *
 */
public class VersionInfo {
	private long nodeVersion;
	private List nodes;
	private long gameVersion;
	private List games;
	/**
	 * testIpVersion and testIp have no setters, so only code in this package can write them.
	 */
	long testIpVersion;
	String testIp;
	
	void setNodeVersion(long nodeVersion) {
		this.nodeVersion = nodeVersion;
	}
	
	
	void setNodes(List nodes) {
		this.nodes = nodes;
	}
	
	void setGameVersion(long gameVersion) {
		this.gameVersion = gameVersion;
	}
	
	void setGames(List games) {
		this.games = games;
	}

	public List getNodes() {
		return nodes;
	}

	public List getGames() {
		return games;
	}

	public long getNodeVersion() {
		return nodeVersion;
	}

	public long getGameVersion() {
		return gameVersion;
	}


	/**
	 * 获取测试IP的版本号
	 */
	public long getTestIpVersion() {
		return testIpVersion;
	}


	public String getTestIp() {
		return testIp;
	}
	
}
