/*
 * Immutable record of one user action: an ID, an int and a string parameter, a timestamp, and the
 * app version and channel it was recorded under. equals compares all six fields, using
 * FormatUtils.equalsCharSequence for the strings, and ActionQueue.takeBatch groups actions by the
 * version and channel kept here.
 */
package com.dalvolin.statistic;

import com.dalvolin.util.FormatUtils;

/**
 * 用户用户行为
 *
 */
public class UserAction {
	
	/**
	 * 编号
	 */
	public final int id;

	/**
	 * 整型参数
	 */
	public final int intParam;

	/**
	 * 字符串参数
	 */
	public final String strParam;

	/**
	 * 时间
	 */
	public final long time;

	/**
	 * takeBatch compares version and channel to keep each upload batch uniform, and both are sent
	 * with the batch.
	 */
	public final String version;

	public final String channel;

	/**
	 * 构造函数
	 *
	 * @param id        编号
	 * @param intParam  整型参数
	 * @param strParam  字符串参数
	 * @param time      时间
	 * @param version   version
	 * @param channel   channel
	 */
	public UserAction(int id, int intParam, String strParam, long time,
					  String version, String channel) {
		this.id = id;
		this.intParam = intParam;
		this.strParam = strParam;
		this.time = time;
		this.version = version;
		this.channel = channel;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UserAction)) {
			return false;
		}
		final UserAction other = (UserAction) o;
		return this.id == other.id
				&& this.time == other.time
				&& this.intParam == other.intParam
				&& FormatUtils.equalsCharSequence(this.strParam, other.strParam)
				&& FormatUtils.equalsCharSequence(this.version, other.version)
				&& FormatUtils.equalsCharSequence(this.channel, other.channel);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(256);
		sb.append("[UserAction(id=").append(id).append(',');
		sb.append("intParam=").append(intParam).append(',');
		sb.append("strParam=").append(strParam).append(',');
		sb.append("time=").append(time).append(',');
		sb.append("version=").append(version).append(',');
		sb.append("channel").append(channel).append(")]");
		return sb.toString();
	}
}
