/*
 * Runs network checks on one background thread at a time. start claims the running flag, builds
 * the thread and queues a StartTask; the thread's loop drains the shared task queue, then calls
 * advance every 50 ms while a check is active, or idles in 200 ms sleeps. Steps and the thread
 * post CheckResults through a handler built on the starting thread, and that handler passes them
 * to the callback. finishAll ends the loop, after which run clears instance and releases the
 * running flag so start can be used again.
 */
package cn.valnetia.gamemaster.netcheck;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetCheckThread extends Thread {

    /**
     * Current thread; set by start, cleared when run exits, and read by StopTask.
     */
    static NetCheckThread instance = null;
    /**
     * Static so callers on any thread can hand work to the check thread; the tasks themselves run
     * only on that thread, inside runPending.
     */
    private static final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
    private static AtomicBoolean running = new AtomicBoolean(false);
    private boolean looping = true;
    /**
     * Index of the step being evaluated, or -1 when no check is active.
     */
    private int checkIndex = -1;
    CheckCallback callback = null;
    private NetStepChecker stepChecker = new NetStepChecker();

    /**
     * Field initializers run inside the constructor on the thread calling start, so this handler
     * binds to that thread's Looper and results reach the callback there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new CheckHandler(this);

    //单例模式，私有化构造方法
    private NetCheckThread() {
        super("network check thread");
        checkIndex = -1;
    }

    /**
     * Only index 0 maps to a step; any other index yields null, so callers must stay below
     * stepCount.
     */
    private CheckStep stepAt(int index) {
        CheckStep result = null;
        switch (index) {
            case 0:
                result = stepChecker;
                break;
        }
        return result;
    }

    /**
     * 停止检测
     * 没有callback回调，检测线程直接退出
     */
    public static void stopCheck() {
        // Does nothing when no thread is running; otherwise the stop runs on the check thread at
        // its next queue drain.
        if (running.get()) {
            tasks.add(new StopTask());
        }
    }

    private void postResult(int reason, boolean success, String description) {
        CheckResult result = new CheckResult(reason, success, description);
        Message msg = handler.obtainMessage(0, result);
        handler.sendMessage(msg);
    }

    /**
     * 开始检测
     */
    public static void start(CheckCallback callback) {

        // compareAndSet lets only one caller create a thread; later calls log and return until run
        // clears the flag.
        if (running.compareAndSet(false, true)) {
            instance = new NetCheckThread();
            // The task is queued before the thread starts, so the first drain begins the check.
            instance.enqueueStart(callback);
            instance.start();
        } else {
            Log.d("NetworkCheckManager", "网络检查线程已在运行中，返回");
        }

    }

    public static void onNetworkChange(boolean data) {

    }

    /**
     * 放入检测任务
     *
     * @param callback 回调
     */
    private void enqueueStart(CheckCallback callback) {
        tasks.add(new StartTask(this, callback));
    }

    /**
     * 执行检测任务
     */
    private void runPending() {
        while (true) {
            Runnable task = tasks.poll();
            if (task == null)
                break;
            task.run();
        }
    }

    /**
     * 开始检测
     *
     * @param callback 回调
     */
    final void startChecks(CheckCallback callback) {
        // Ignored while a check is in progress, so a second StartTask cannot reset the callback or
        // the index mid-run.
        if (!isChecking()) {
            this.callback = callback;
            this.checkIndex = 0;
            for (int index = 0; index < stepCount(); index++) {
                CheckStep checkStep = stepAt(index);
                checkStep.prepare();
                // The handler is set after prepare and before execute, so prepare must not call
                // report.
                checkStep.setHandler(handler);
                checkStep.execute();
            }
        }
    }

    private boolean isChecking() {
        return checkIndex != -1;
    }

    private int stepCount() {
        return 1;
    }

    /**
     * 结束检测
     */
    final void finishAll() {
        for (int i = 0; i < stepCount(); ++i) {
            stepAt(i).finish();
        }
        // Resetting the index stops further advance calls, and clearing looping ends run after the
        // current sleep.
        checkIndex = -1;
        looping = false;
    }

    /**
     * With the single step, a return of 1 moves the index to 1 and falls through to default, where
     * 1 >= stepCount finishes the run and posts code 1 as success. A return of 2 finishes without
     * posting, since the step reported its own failure. Any other value leaves the index unchanged
     * and retries on the next tick.
     */
    private void advance() {
        // 1: 当前步骤通过，进入下一步；2: 当前步骤失败
        switch (stepAt(checkIndex).evaluate()) {
            case 1:
                ++checkIndex;
            default:
                if (checkIndex >= stepCount()) {
                    finishAll();
                    postResult(1, true, "网络正常");
                }
                break;
            case 2:
                finishAll();
                break;
        }
    }

    @Override
    public void run() {
        // Pending tasks run before the checking test, so a StopTask takes effect before another
        // advance.
        while (looping) {
            runPending();
            int sleepMillis = 200;
            if (isChecking()) {
                sleepMillis = 50;
                advance();
            }
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Cleared after the loop so a later start builds a fresh instance.
        instance = null;
        running.set(false);
    }

}
