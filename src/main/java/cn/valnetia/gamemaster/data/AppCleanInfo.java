/*
 * Row model for the process-clean list. ProcessCleanManager fixes the package name, display label
 * and clean status when it builds the row. The checked flag can be changed afterwards through
 * setChecked.
 */
package cn.valnetia.gamemaster.data;

import cn.valnetia.gamemaster.model.CleanStatus;

/**
 * 一个运行中的应用；checked表示要清理（不在白名单中）
 */
public class AppCleanInfo {

    private final String packageName;
    private final String label;
    private final CleanStatus status;
    private boolean checked;

    /**
     * Package-private, so only classes in this package create entries; scan() sets checked to true
     * for every package not on the whitelist.
     */
    AppCleanInfo(String packageName, String label, CleanStatus status, boolean checked) {
        this.packageName = packageName;
        this.label = label;
        this.status = status;
        this.checked = checked;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public CleanStatus getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
