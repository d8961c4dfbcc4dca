/*
 * Gives restricted coroutine lambdas a fixed arity of 2 and, while no completion is attached, a
 * toString from Reflection.renderLambdaToString.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override val arity: Int = 2

    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
