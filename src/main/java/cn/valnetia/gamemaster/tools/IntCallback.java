package cn.valnetia.gamemaster.tools;

/**
 * Receives the RootCommandTask result. The value is -1 when the root run threw.
 */
public interface IntCallback {
    void onResult(int result);
}
