package app.coroutines;

import kotlin.coroutines.Continuation;

/**
 * The stdlib's ContinuationImpl under this package's name. Kotlin code may not extend the
 * stdlib's internal class directly, so SuspendLambda extends it through this Java subclass.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
