/*
 * Lazily creates one process-wide task executor that forwards disk work, main-thread posts and
 * main-thread checks to its MainThreadPool. getInstance uses double-checked locking on the
 * volatile instance field, so concurrent first calls still end up sharing one object.
 */
package app.threads;

public final class ExecutorHolder extends androidx.arch.core.executor.TaskExecutor {
   public static volatile ExecutorHolder instance;
   /**
    * Mode 0 sends each task to the four-thread pool of the singleton, creating the singleton on
    * first use.
    */
   public static final TaskExecutor executor = new TaskExecutor(0);
   public final MainThreadPool executors = new MainThreadPool();

   public ExecutorHolder() {
      super();
   }

   @Override
   public void executeOnDiskIO(Runnable runnable) {
      executors.executeOnDiskIO(runnable);
   }

   @Override
   public void postToMainThread(Runnable runnable) {
      executors.postToMainThread(runnable);
   }

   @Override
   public boolean isMainThread() {
      return executors.isMainThread();
   }

   public static ExecutorHolder getInstance() {
      if (instance != null) {
         return instance;
      }
      synchronized (ExecutorHolder.class) {
         if (instance == null) {
            instance = new ExecutorHolder();
         }
      }
      return instance;
   }
}
