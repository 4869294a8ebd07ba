/*
 * Singleton holding the current Environment. Each URL getter reads the string resource for that
 * environment through AppMain's context on every call, so a setEnvironment change applies to the
 * next request. The three getters return identical prefixes.
 */
package com.dalvolin.util;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.mf.R;

/**
 * 服务器地址。每个环境的地址来自一个字符串资源（设置），默认指向本机。
 */
public enum ServerConfig {
    INSTANCE;

    private Environment environment = Environment.Normal;

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    /** 统计上报的地址前缀 */
    public String getMainUrl() {
        return getUrl();
    }

    /** 反馈的地址前缀 */
    public String getStatusUrl() {
        return getUrl();
    }

    /** 日志上传和节点更新的地址前缀 */
    public static String getBaseUrl() {
        return INSTANCE.getUrl();
    }

    private String getUrl() {
        int id = environment == Environment.Test ? R.string.server_url_test : R.string.server_url_normal;
        return AppMain.getContext().getString(id);
    }
}
