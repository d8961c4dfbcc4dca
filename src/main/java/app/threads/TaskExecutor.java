package app.threads;

import java.util.concurrent.Executor;

/**
 * Executor that either queues tasks on the shared four-thread pool or runs them inline.
 */
public final class TaskExecutor implements Executor {
   // 0 hands the task to the shared thread pool, any other value runs it on the calling thread
   public final int mode;

   public TaskExecutor(int mode) {
      this.mode = mode;
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.mode) {
         case 0:
            ExecutorHolder.getInstance().executors.executor.execute(command);
            return;
         default:
            // Runs synchronously, so the task finishes and its exceptions reach the caller before
            // execute returns.
            command.run();
      }
   }
}
