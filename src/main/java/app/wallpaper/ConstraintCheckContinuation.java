/*
 * Continuation that resumes ConstraintsChecker.checkConstraints after a suspension, carrying the
 * resumed value and a label word.
 */
package app.wallpaper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintCheckContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public ConstraintCheckContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of suspendFlags lets the re-entered function tell a resumption from
        // a fresh call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return ConstraintsChecker.checkConstraints(null, null, this);
    }
}
