/*
 * Continuation that resumes ConstraintTrackingWorker.c for the stored worker after a suspension.
 */
package app.wallpaper;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import work.WorkerWrapper;

public final class WorkerStateContinuation extends ContinuationImpl {
    public final ConstraintTrackingWorker worker;
    public WorkerWrapper state;
    public Object result;
    public int suspendFlags;

    public WorkerStateContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets c recognise the resumption; it is re-entered with this
        // continuation, which also carries the WorkerWrapper state field.
        this.suspendFlags |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.c(this.worker, this);
    }
}
