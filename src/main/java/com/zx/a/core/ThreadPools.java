/*
 * Creates the SDK's executors once, through a holder class: one scheduled pool with two core
 * threads and three single-thread pools. Each single-thread pool has an unbounded queue, so its
 * tasks run one at a time in the order they were submitted and are not rejected while the pool is
 * running. Every thread gets a name and an uncaught-exception handler that logs the thread name
 * with the error, so a failing task is logged instead of passing to the default handler.
 */
package com.zx.a.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class ThreadPools {
    /**
     * Core and maximum size are both 1 and core threads do not time out by default, so the worker
     * stays alive once it has started.
     */
    public ThreadPoolExecutor serialExecutor;
    public ThreadPoolExecutor cacheExecutor;
    public ThreadPoolExecutor logExecutor;
    /**
     * Two core threads run delayed and periodic tasks, and each thread is named with the next
     * value of threadCounter.
     */
    public ScheduledThreadPoolExecutor scheduledExecutor;

    public ThreadPools() {
        scheduledExecutor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Each scheduled-pool thread gets a unique suffix: the first is numbered 1 and the
                // second 2.
                thread.setName(LogBuilder.of(StringDecoder.decode("")).append(threadCounter.getAndIncrement()).toString());
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // Only logs the error; the thread still dies, and the pool replaces it
                        // when the next task needs one.
                        ZXLog.logWarn(LogBuilder.of(StringDecoder.decode("")).append(t.getName()).toString(), e);
                    }
                });
                return thread;
            }
        });
        serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Each of the three single-thread pools gives its thread a fixed name, so only
                // scheduled-pool threads carry numbers.
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        ZXLog.logWarn(LogBuilder.of(StringDecoder.decode("")).append(t.getName()).toString(), e);
                    }
                });

                return thread;
            }
        });
        cacheExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        ZXLog.logWarn(LogBuilder.of(StringDecoder.decode("")).append(t.getName()).toString(), e);
                    }
                });

                return thread;
            }
        });
        logExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        ZXLog.logWarn(LogBuilder.of(StringDecoder.decode("")).append(t.getName()).toString(), e);
                    }
                });

                return thread;
            }
        });
    }

    /**
     * Static and created when the class is initialized, which happens before any constructor runs,
     * so the thread factory can use it safely even though it is declared after the constructor.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first accessed, and class initialization makes that
         * creation happen once, even with several threads.
         */
        public static final ThreadPools instance = new ThreadPools();
    }
}
