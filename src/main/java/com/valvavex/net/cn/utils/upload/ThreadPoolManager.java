/*
 * Runs upload work on one shared pool whose 20-slot queue overflows into a 500-slot holding queue,
 * which a single scheduler thread drains back into the pool every 50 ms. Runnables are wrapped in
 * FutureTasks keyed by the original object so removeExecuteTask can cancel them, while Callables
 * go straight to the pool untracked.
 */
package com.valvavex.net.cn.utils.upload;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

  private static int corePoolSize = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors the pool has 4 core and 12 maximum threads, and with 20 more tasks queued,
   * the 33rd concurrent task is the first rejected.
   */
  private static int maximumPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 4;
  private static int keepAliveTime = 1;
  /**
   * Declared after the sizes so the constructor reads them already set.
   */
  static ThreadPoolManager threadPoolManager = new ThreadPoolManager();
  BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(500);
  private final Map<Runnable, Future<?>> submittedTasks = new ConcurrentHashMap<Runnable, Future<?>>();
  // Tasks rejected by the pool are parked in taskQueue and resubmitted later by the scheduler.
  RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {
    @Override public void rejectedExecution(Runnable rejected, ThreadPoolExecutor executor) {
      try {
        // This runs on the submitting thread and blocks it up to 1 s; if the 500-slot queue stays
        // full, the task is cancelled.
        if (!taskQueue.offer(rejected, 1000, TimeUnit.MILLISECONDS)) {
          cancelRejected(rejected);
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        cancelRejected(rejected);
      }
    }
  };

  /**
   * Cancelling a FutureTask from addExecuteTask also runs its done(), which drops its tracking
   * entry; any other Runnable is just discarded.
   */
  private static void cancelRejected(Runnable rejected) {
    if (rejected instanceof Future) ((Future<?>) rejected).cancel(false);
  }
  /**
   * Moves at most one parked task per tick, and if the pool rejects it again, the handler blocks
   * this scheduler thread for up to 1 s.
   */
  Runnable runnable = new Runnable() {
    @Override public void run() {
      if (taskQueue != null) {
        if (!taskQueue.isEmpty()) {
          try {
            Runnable runnable = taskQueue.take();
            threadPool.execute(runnable);
          } catch (InterruptedException e) {
          }
        }
      }
    }
  };
  ScheduledExecutorService scheduledExecutorService;
  private final ThreadPoolExecutor threadPool;

  private ThreadPoolManager() {
    scheduledExecutorService = Executors.newScheduledThreadPool(1);
    scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 50, TimeUnit.MILLISECONDS);
    threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
        TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), rejectedExecutionHandler);
  }

  public static ThreadPoolManager getInstance() {
    return threadPoolManager;
  }

  public void addExecuteTask(Runnable task) {
    if (task == null) return;
    final Runnable original = task;
    FutureTask<Void> future = new FutureTask<Void>(task, null) {
      @Override protected void done() {
        // The two-argument remove keeps a newer entry if the same Runnable was submitted again.
        submittedTasks.remove(original, this);
      }
    };
    // Mapped before execute, so a task that finishes at once still has an entry for done() to
    // remove.
    submittedTasks.put(task, future);
    threadPool.execute(future);
  }

  public <T> Future<T> addExecuteTask(Callable<T> task) {
    if (task == null) return null;
    // Untracked, so the caller must cancel it through the returned Future.
    return threadPool.submit(task);
  }

  public void removeExecuteTask(Runnable task) {
    if (task == null) return;
    Future<?> future = submittedTasks.remove(task);
    if (future == null) return;
    // A running task is not interrupted, and one still parked in taskQueue later runs as a no-op.
    future.cancel(false);
    threadPool.remove((Runnable) future);
  }

  public ThreadPoolExecutor getThreadPool() {
    return threadPool;
  }
}
