/*
 * Puts an uncaught-exception handler in front of whichever default handler was set before.
 * install() captures that earlier default and registers this one in its place. On a crash, the
 * handler writes the throwable to the error log, reports it through Statistic, and then passes it
 * on to the earlier handler.
 */
package cn.valnetia.gamemaster;

import com.dalvolin.statistic.Statistic;
import com.dalvolin.util.FileUtils;

/**
 * 未捕获异常的处理：写入错误日志、上报，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Calling install() twice wraps the first CrashHandler in a second one, so each crash would
     * then be logged and reported twice.
     */
    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    public static void reportCrash(Throwable t) {
        Statistic.getInstance().reportError(AppMain.getContext(), t);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        FileUtils.logThrowable(t);
        reportCrash(t);
        // A null previous means install() ran when no default handler was set, so only logging and
        // reporting happen.
        if (previous != null) {
            previous.uncaughtException(thread, t);
        }
    }
}
