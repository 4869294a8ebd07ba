/*
 * Holds one process-wide flag, false until something sets it.
 */
package cn.valnetia.gamemaster.tools;

public class StateHolder {
    public static boolean enabled;
}
