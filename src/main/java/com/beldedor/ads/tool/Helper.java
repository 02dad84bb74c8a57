/*
 * Runs the SDK's background work on four executors of daemon threads, so none of them keeps the
 * JVM alive. runOnWorkThread wraps each post in a FutureTask and records it in posted under its
 * runnable. The task's done hook drops it again once it has run or been cancelled.
 * removeOnWorkThread takes the runnable's whole list out and cancels each post. The remaining
 * members are small Android lookups: a main-thread check, class presence and resource ids.
 */
package com.beldedor.ads.tool;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's threads: one work thread whose posts can be delayed and removed again, a pool for ad
 * loads, a pool for other work and a single thread for calls an ad SDK wants in order.
 */
public class Helper {
    private static final ScheduledExecutorService workThread = Executors.newSingleThreadScheduledExecutor(daemon("ads-work"));
    /**
     * At most four loads run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService loadPool = Executors.newFixedThreadPool(4, daemon("ads-load"));
    /**
     * Starts a new thread whenever all existing ones are busy, so one slow request never holds up
     * another.
     */
    private static final ExecutorService workPool = Executors.newCachedThreadPool(daemon("ads-pool"));
    /**
     * Runs its tasks one at a time, in the order they were added.
     */
    private static final ExecutorService singleThread = Executors.newSingleThreadExecutor(daemon("ads-single"));
    /**
     * Pending posts of each runnable, so removeOnWorkThread can cancel them.
     */
    private static final Map<Runnable, List<Future<?>>> posted = new ConcurrentHashMap<>();

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }

    public static void runOnWorkThread(Runnable runnable) {
        runOnWorkThread(runnable, 0);
    }

    public static void runOnWorkThread(final Runnable runnable, long delayMillis) {
        // The lock on posted makes this get-or-create plus add a single step against the done hook
        // below, so a post finishing right now cannot drop the list between the get and the add.
        // The same runnable posted twice gets two entries in its list; lookups use the runnable's
        // equals and hashCode.
        synchronized (posted) {
            List<Future<?>> futures = posted.get(runnable);
            if (futures == null) {
                futures = new ArrayList<>();
                posted.put(runnable, futures);
            }
            // A post leaves the pending posts once it ran or was cancelled; the runnable's entry
            // goes with its last one.
            FutureTask<Void> post = new FutureTask<Void>(runnable, null) {
                @Override
                protected void done() {
                    synchronized (posted) {
                        List<Future<?>> pending = posted.get(runnable);
                        if (pending != null && pending.remove(this) && pending.isEmpty()) {
                            posted.remove(runnable);
                        }
                    }
                }
            };
            futures.add(post);
            // A negative delay is clamped, e.g. -500 becomes 0. A cancelled task still sits in the
            // scheduler until its time, but FutureTask.run does nothing for a cancelled task.
            workThread.schedule(post, Math.max(delayMillis, 0), TimeUnit.MILLISECONDS);
        }
    }

    public static void removeOnWorkThread(Runnable runnable) {
        synchronized (posted) {
            // The entry leaves the map before cancelling, so each done hook finds no list and
            // leaves the map alone; cancel(false) lets a post that is already running finish.
            List<Future<?>> futures = posted.remove(runnable);
            if (futures != null) {
                for (Future<?> future : futures) {
                    future.cancel(false);
                }
            }
        }
    }

    public static void runInLoadThreadPool(Runnable runnable) {
        loadPool.execute(runnable);
    }

    public static void runInWorkThreadPool(Runnable runnable) {
        workPool.execute(runnable);
    }

    public static void addToSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }

    public static boolean isUIThread() {
        // False on any thread without a Looper, as myLooper() then returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean hasClass(String className) {
        try {
            // With initialize false the class is loaded without running its static initializers;
            // catching Throwable also turns linkage errors into false.
            Class.forName(className, false, Helper.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static int getResId(Context context, String type, String name) {
        // Returns 0 when no resource of that type and name exists in the app's package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
