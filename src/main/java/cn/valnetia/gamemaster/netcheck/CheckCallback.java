/*
 * Receives each check result that the check thread's handler delivers, one call per reported
 * result.
 */
package cn.valnetia.gamemaster.netcheck;

public interface CheckCallback {
    void onResult(CheckResult result);
}
