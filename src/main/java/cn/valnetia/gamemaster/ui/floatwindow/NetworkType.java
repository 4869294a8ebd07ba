/*
 * Network generations; FloatIconResources.getSignalIcon offsets each ordinal by six.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 网络类型
 */
public enum NetworkType {
    Type_2G,
    Type_3G,
    Type_4G
}
