package app.widget.actions;

import kotlin.coroutines.Continuation;

/**
 * Base of CoroutineTask. Kotlin code may not extend the standard library's internal
 * SuspendLambda; a Java class may, and a Kotlin class may then extend this one.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
