/*
 * Routes image load tasks onto executors taken from an EngineConfig, and holds the state tasks
 * share: a synchronized map from view id to URI, per-URL locks, a pause lock and three flags.
 * submitLoadTask first hops onto the distributor executor and checks the disk cache there. It then
 * hands the task to the cached-image executor or the main executor. Before either executor is
 * used, resetExecutors replaces any one that has been shut down with a fresh pool built from the
 * config, unless the config marks that executor as custom.
 */
package unnamed;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class ImageTaskManager {
    public final Object pauseLock = new Object();

    public final Map<Integer, String> uriMap = Collections.synchronizedMap(new HashMap<>());

    public final EngineConfig config;

    public Executor taskExecutor;

    public Executor cachedTaskExecutor;

    public Executor taskDistributor;

    /**
     * Entries drop out once the URL key string is no longer strongly referenced elsewhere, so a
     * lock lasts only while some holder of that key remains.
     */
    public final Map<String, ReentrantLock> urlLocks = new WeakHashMap<>();

    public final AtomicBoolean lifoExecutorFlag = new AtomicBoolean(false);

    public final AtomicBoolean pausedFlag = new AtomicBoolean(false);

    public final AtomicBoolean customExecutorFlag = new AtomicBoolean(false);

    public ImageTaskManager(EngineConfig engineConfig) {
        this.config = engineConfig;
        this.taskExecutor = engineConfig.taskExecutor;
        this.cachedTaskExecutor = engineConfig.taskExecutorForCachedImages;
        this.taskDistributor = ExecutorFactory.createTaskDistributor();
    }

    public static void resetExecutorsOf(ImageTaskManager imageTaskManager) {
        imageTaskManager.resetExecutors();
    }

    public static Executor getTaskExecutor(ImageTaskManager imageTaskManager) {
        return imageTaskManager.taskExecutor;
    }

    public static Executor getCachedTaskExecutor(ImageTaskManager imageTaskManager) {
        return imageTaskManager.cachedTaskExecutor;
    }

    public void submitLoadTask(final LoadAndDisplayImageTask task) {
        this.taskDistributor.execute(new Runnable() {
            @Override
            public void run() {
                // The disk lookup runs on the distributor thread, not the caller's. A missing or
                // deleted cache file sends the task to the main executor.
                File file = config.diskCacheFiles.get(task.斸兑澀嗇());
                boolean z = file != null && file.exists();
                // The reset comes before an executor is chosen, so a pool shut down earlier is
                // rebuilt instead of rejecting the task.
                resetExecutorsOf(ImageTaskManager.this);
                // images already on disk go to the cached-image executor
                if (z) {
                    getCachedTaskExecutor(ImageTaskManager.this).execute(task);
                } else {
                    getTaskExecutor(ImageTaskManager.this).execute(task);
                }
            }
        });
    }

    public AtomicBoolean getCustomExecutorFlag() {
        return this.customExecutorFlag;
    }

    public final Executor createTaskExecutor() {
        EngineConfig engineConfig = this.config;
        return ExecutorFactory.createExecutor(engineConfig.threadPoolSize, engineConfig.threadPriority, engineConfig.tasksProcessingType);
    }

    public void distributeTask(Runnable runnable) {
        this.taskDistributor.execute(runnable);
    }

    public final void resetExecutors() {
        // The cast assumes a non-custom executor is an ExecutorService. A custom executor is never
        // checked or replaced, even when shut down. Both rebuilt pools use the same size, priority
        // and processing type from createTaskExecutor.
        if (!this.config.customExecutor && ((ExecutorService) this.taskExecutor).isShutdown()) {
            this.taskExecutor = createTaskExecutor();
        }
        if (!this.config.customExecutorForCachedImages && ((ExecutorService) this.cachedTaskExecutor).isShutdown()) {
            this.cachedTaskExecutor = createTaskExecutor();
        }
    }

    public boolean isPaused() {
        return this.pausedFlag.get();
    }

    public void storeUri(ViewIdentity viewIdentity, String str) {
        uriMap.put(viewIdentity.getId(), str);
    }

    public void removeUri(ViewIdentity viewIdentity) {
        uriMap.remove(Integer.valueOf(viewIdentity.getId()));
    }

    /**
     * Uses the same reset-then-execute order as submitLoadTask, but skips the distributor and the
     * disk check and runs directly on the cached-image executor.
     */
    public void runOnCachedExecutor(Task task) {
        resetExecutors();
        this.cachedTaskExecutor.execute(task);
    }

    public Object getPauseLock() {
        return this.pauseLock;
    }

    /**
     * The first call for a URL creates and stores a lock. Later calls with an equal string get
     * that same lock while the entry survives, so callers locking it for one URL exclude each
     * other.
     */
    public ReentrantLock getLockForUrl(String str) {
        ReentrantLock reentrantLock = this.urlLocks.get(str);
        if (reentrantLock == null) {
            ReentrantLock reentrantLock2 = new ReentrantLock();
            this.urlLocks.put(str, reentrantLock2);
            return reentrantLock2;
        }
        return reentrantLock;
    }

    public boolean getLifoExecutorFlag() {
        return this.lifoExecutorFlag.get();
    }

    public String getUri(ViewIdentity viewIdentity) {
        return uriMap.get(viewIdentity.getId());
    }
}
