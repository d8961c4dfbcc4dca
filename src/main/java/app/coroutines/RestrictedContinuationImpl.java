package app.coroutines;

import kotlin.coroutines.Continuation;

/**
 * The stdlib's RestrictedContinuationImpl under this package's name. Kotlin code may not extend
 * the stdlib's internal class directly, so RestrictedSuspendLambda extends it through this Java
 * subclass.
 */
public abstract class RestrictedContinuationImpl extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public RestrictedContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
