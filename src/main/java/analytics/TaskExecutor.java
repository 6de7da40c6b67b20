/*
 * Shared thread pool for background work, with a fallback that runs a task on the calling thread
 * when the pool refuses it.
 */
package analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static final ThreadPoolExecutor executor;
    public static final ScheduledExecutorService scheduler;

    static {
        int n = Runtime.getRuntime().availableProcessors();

        // With 4 processors this gives 5 core and 9 maximum threads. Because the queue is
        // unbounded, tasks wait in it once the core threads are busy rather than growing the pool
        // toward the maximum.
        executor = new ThreadPoolExecutor(
                n + 1, n * 2 + 1,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        // Idle threads, core ones included, end after one second, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);

        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Returns the pool's Future, or null when the task ran inline or failed; exceptions from an
     * inline run are printed, not thrown.
     */
    public static Future submit(Runnable task) {
        Future r = null;
        try {
            Future task1 = null;
            try {
                task1 = executor.submit(task);
            } catch (Throwable ignored) {}
            // run on the caller's thread when the pool did not take the task
            if (task1 == null) {
                task.run();
            }
            r = task1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return r;
    }
}
