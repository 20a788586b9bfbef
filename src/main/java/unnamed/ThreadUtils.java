/*
 * Runs tasks on a shared fixed-size thread pool and delivers work to the main thread, either
 * directly or through the pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int poolSize = Math.max(cpuCount, 5);
    /**
     * Core and maximum are equal at max(cores, 5); once all threads are busy and 128 tasks are
     * queued, execute rejects further tasks with an exception.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(128));
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void executeAsync(Runnable r) {
        if (executor != null) {
            executor.execute(r);
        }
    }

    /**
     * Posting happens from a pool thread, so the runnable reaches the main thread only after that
     * hop and shares the pool's queue limit.
     */
    public static void postToMainThread(final Runnable r) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (ThreadUtils.mainHandler != null) {
                    ThreadUtils.mainHandler.post(r);
                }
            }
        });
    }

    /**
     * Runs inline when already on the main thread; otherwise it is posted to run later.
     */
    public static void runOnUiThread(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else if (mainHandler != null) {
            mainHandler.post(r);
        }
    }
}
