/*
 * Supplies the executors behind ExecutorHolder. Disk work runs on a fixed pool of four threads.
 * Main-thread work is posted through a Handler on the main Looper that is built once, on the first
 * post. isMainThread compares the current thread with the main Looper's thread.
 */
package app.threads;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadPool extends androidx.arch.core.executor.TaskExecutor {
   /**
    * Volatile so the double-checked creation in postToMainThread publishes a fully built handler
    * to other threads. It is written only while holding lock.
    */
   public volatile Handler mainHandler;
   public final Object lock = new Object();
   public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory(0));

   public MainThreadPool() {
      super();
   }

   @Override
   public void executeOnDiskIO(Runnable runnable) {
      executor.execute(runnable);
   }

   @Override
   public void postToMainThread(Runnable runnable) {
      if (mainHandler == null) {
         synchronized (lock) {
            // Checked again under the lock so two threads that both saw null create only one
            // handler.
            if (mainHandler == null) {
               mainHandler = createHandler(Looper.getMainLooper());
            }
         }
      }
      mainHandler.post(runnable);
   }

   @Override
   public boolean isMainThread() {
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }

   // Before API 28 the async handler is built through the hidden (Looper, Callback, boolean) constructor,
   // falling back to a plain handler when that is not accessible
   public static Handler createHandler(Looper looper) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         return Handler.createAsync(looper);
      }
      try {
         return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
               .newInstance(looper, null, Boolean.TRUE);
      } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
         return new Handler(looper);
      } catch (InvocationTargetException e) {
         return new Handler(looper);
      }
   }
}
