/*
 * Lazily creates a cached thread pool on the first call and returns that same instance afterwards.
 * AwakeScheduler runs its check task on it.
 */
package cn.valnetia.gamemaster.notify;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局共享的缓存线程池
 */
public class ExecutorHolder {

    private static Executor executor;

    /**
     * 如果{@link #executor}为空，则初始化为缓存线程池
     */
    public static Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
