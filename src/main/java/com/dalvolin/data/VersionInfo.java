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
	 * updateTime and host have no setters, so only code in this package can write them.
	 */
	long updateTime;
	String host;
	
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
	 * 获取上次更新时间
	 */
	public long getUpdateTime() {
		return updateTime;
	}


	public String getHost() {
		return host;
	}
	
}
