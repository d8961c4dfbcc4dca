package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps [block] as a coroutine body that runs it with the coroutine's own scope as receiver.
 */
public fun LifecycleBlockCoroutine(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}

/**
 * Wraps [block] as a coroutine body that runs it with [value] and returns its result.
 */
public fun <T, R> LifecycleBlockCoroutine(value: T, block: suspend (T) -> R): suspend CoroutineScope.() -> R = {
    block(value)
}
