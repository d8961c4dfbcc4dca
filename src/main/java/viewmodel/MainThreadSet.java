/*
 * Checks pendingItems only on the main thread. The main looper's thread is cached in
 * RenderUtils.workerThread on first use. On that thread a non-empty set throws whatever a_2.h
 * builds from the iterator; any other thread only logs an error.
 */
package viewmodel;

import android.os.Looper;

import app.widget.render.RenderUtils;
import billing.BillingLogger;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadSet {

    public final HashSet pendingItems = new HashSet();

    public final void checkEmptyOnMainThread() {
        // Filled lazily, so later calls compare against the cached thread.
        if (RenderUtils.workerThread == null) {
            RenderUtils.workerThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == RenderUtils.workerThread) {
            Iterator iterator = pendingItems.iterator();
            if (iterator.hasNext()) {
                throw com.google.android.gms.internal.consent_sdk.a_2.h(iterator);
            }
        } else {
            BillingLogger.error("Must be called on the Main thread.");
        }
    }
}
