/*
 * Receives a success flag and result bytes, and returns a boolean.
 */
package cn.valnetia.gamemaster.tools;

public interface ResultCallback {

    boolean onResult(boolean successed, byte[] result);

}
