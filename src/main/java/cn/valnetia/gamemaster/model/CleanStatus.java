/*
 * Cleaning status of an app, each constant carrying the text shown for it.
 */
package cn.valnetia.gamemaster.model;

/**
 * 进程清理界面上应用的状态
 */
public enum CleanStatus {
    /** 在后台，建议清理 */
    suggestClean("建议清理"),
    /** 在前台或正提供服务 */
    inUse("正在使用");

    private final String text;

    CleanStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
