/*
 * Continuation that resumes WorkerDelegate.execute on the stored delegate once a suspended step
 * completes.
 */
package app.wallpaper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public final WorkerDelegate delegate;
    public Object result;
    public int suspendFlags;

    public DelegateContinuation(WorkerDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the sign bit before re-entering execute marks the call as a resumption rather
        // than a new run.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
