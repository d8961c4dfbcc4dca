package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the disk-IO pool's threads (the DefaultTaskExecutor factory); mode 0 is the only kind built.
 */
public final class PoolThreadFactory implements ThreadFactory {
   public final int mode;
   public final AtomicInteger threadId = new AtomicInteger(0);

   public PoolThreadFactory(int mode) {
      this.mode = mode;
   }

   @Override
   public Thread newThread(Runnable r) {
      Thread t = new Thread(r);
      t.setName("arch_disk_io_" + threadId.getAndIncrement());
      return t;
   }
}
