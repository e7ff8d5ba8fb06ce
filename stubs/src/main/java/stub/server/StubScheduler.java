// Stand-in for Bukkit's scheduler: a manual tick clock; sync tasks run on the console thread at their tick, async ones on a thread pool.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task given delay d while the clock shows tick T is due at tick T+d and runs in the first
 * {@link #tick()} that reaches it, never in the tick that was running when it was scheduled (so
 * delays 0 and 1 both mean the next tick). An async task with delay 0 starts at once.
 */
public class StubScheduler implements BukkitScheduler {
    private final Logger logger;
    private final List<StubTask> tasks = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool;
    private long currentTick;

    public StubScheduler(Logger logger) {
        this.logger = logger;
        AtomicInteger threads = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "Craft Scheduler Thread - " + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        this.pool = Executors.newCachedThreadPool(factory);
    }

    /** A scheduled task: its owner, its next tick and its period (-1 for once). */
    private final class StubTask implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final boolean sync;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        StubTask(Plugin owner, Runnable runnable, boolean sync, long nextRun, long period) {
            this.id = nextId.getAndIncrement();
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isSync() {
            return sync;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            // A one-shot async task started at once is never put in the task list, so this call
            // finds nothing and isCancelled stays false. CraftBukkit's scheduler marks such a task
            // cancelled.
            cancelTask(id);
        }

        void run() {
            try {
                runnable.run();
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "Task #" + id + " for " + owner.getDescription().getFullName()
                        + " generated an exception", ex);
            }
        }
    }

    /** Advances the clock by one tick: runs the due sync tasks here and starts the due async ones. */
    public void tick() {
        List<StubTask> due = new ArrayList<>();
        long now;
        synchronized (this) {
            // The clock moves only when tick() is called. In CraftBukkit, the server loop advances
            // it on every tick of its own.
            now = ++currentTick;
            for (StubTask task : tasks) {
                if (task.nextRun <= now && !task.cancelled) {
                    due.add(task);
                }
            }
            due.sort(Comparator.<StubTask>comparingLong(t -> t.nextRun).thenComparingInt(t -> t.id));
            for (StubTask task : due) {
                if (task.period > 0) {
                    task.nextRun = now + task.period;
                } else {
                    tasks.remove(task);
                }
            }
        }
        for (StubTask task : due) {
            if (task.cancelled) {
                continue;
            }
            if (task.sync) {
                task.run();
            } else {
                startAsync(task);
            }
        }
    }

    private void startAsync(StubTask task) {
        running.incrementAndGet();
        try {
            pool.execute(() -> {
                try {
                    if (!task.cancelled) {
                        task.run();
                    }
                } finally {
                    running.decrementAndGet();
                }
            });
        } catch (RuntimeException ex) {
            running.decrementAndGet();
            throw ex;
        }
    }

    /**
     * Waits until no async task runs and the common fork-join pool is quiescent, for at most the
     * given time; true if everything went idle.
     */
    public boolean awaitIdle(long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        ForkJoinPool common = ForkJoinPool.commonPool();
        while (true) {
            if (running.get() == 0 && common.isQuiescent() && common.getQueuedSubmissionCount() == 0
                    && common.getQueuedTaskCount() == 0) {
                return true;
            }
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Stops the async pool (the end of the server). */
    public void shutdown() {
        synchronized (this) {
            for (StubTask task : tasks) {
                task.cancelled = true;
            }
            tasks.clear();
        }
        pool.shutdownNow();
    }

    private static void validate(Plugin plugin, Runnable task) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (task == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        }
    }

    private StubTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        validate(plugin, runnable);
        if (delay < 0L) {
            delay = 0L;
        }
        if (period == 0L) {
            period = 1L;
        } else if (period < -1L) {
            period = -1L;
        }
        StubTask task;
        boolean startNow = false;
        synchronized (this) {
            task = new StubTask(plugin, runnable, sync, currentTick + delay, period);
            // An async task with no delay is handed to the pool here and now. CraftBukkit's
            // scheduler queues it and starts it at the next tick.
            if (!sync && delay == 0L) {
                startNow = true;
                if (period > 0) {
                    task.nextRun = currentTick + period;
                    tasks.add(task);
                }
            } else {
                tasks.add(task);
            }
        }
        if (startNow) {
            startAsync(task);
        }
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1L).getTaskId();
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncDelayedTask(plugin, task, 0L);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period).getTaskId();
    }

    @Override
    public void cancelTask(int taskId) {
        synchronized (this) {
            for (StubTask task : new ArrayList<>(tasks)) {
                if (task.id == taskId) {
                    task.cancelled = true;
                    tasks.remove(task);
                }
            }
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (StubTask task : new ArrayList<>(tasks)) {
            if (task.owner == plugin) {
                task.cancelled = true;
                tasks.remove(task);
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0L);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return runTaskLaterAsynchronously(plugin, task, 0L);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1L);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, false, delay, -1L);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, false, delay, period);
    }
}
