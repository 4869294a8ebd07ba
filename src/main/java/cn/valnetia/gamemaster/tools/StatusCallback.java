/*
 * Receives the RootStatus outcome that RootStatusTask reports to its requester.
 */
package cn.valnetia.gamemaster.tools;

public interface StatusCallback {
    void onResult(RootStatus rootStatus);
}
