/*
 * Immutable holder of three local list versions. The fields are package-visible, so only code in
 * this package reads them.
 */
package com.dalvolin.data;

/**
 * 本地数据的版本，NodeLoader据此决定要下载哪些列表
 */
public class NodeConfig {

    final long nodeListVersion;
    final long gameListVersion;
    /** 为负时不取测试IP */
    final long testIpVersion;

    public NodeConfig(long nodeListVersion, long gameListVersion, long testIpVersion) {
        this.nodeListVersion = nodeListVersion;
        this.gameListVersion = gameListVersion;
        this.testIpVersion = testIpVersion;
    }
}
