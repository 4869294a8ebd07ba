package cn.valnetia.gamemaster.tools;

/**
 * Receives the RootCheckTask2 result. The value is -1 when the root run threw.
 */
public interface IntCallback {
    void onResult(int i);
}
