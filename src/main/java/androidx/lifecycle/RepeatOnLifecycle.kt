package androidx.lifecycle

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the given [block] in a new coroutine each time this lifecycle reaches [Lifecycle.State.STARTED]
 * and cancels it when the lifecycle drops below that state. Returns once the lifecycle is destroyed.
 */
public suspend fun Lifecycle.repeatOnLifecycle(block: suspend CoroutineScope.() -> Unit): Unit = coroutineScope {
    // ON_DESTROY would never arrive, so the call would otherwise never return.
    if (currentState === Lifecycle.State.DESTROYED) {
        return@coroutineScope
    }
    var launchedJob: Job? = null
    var observer: LifecycleObserver? = null
    try {
        // Suspends until ON_DESTROY or until the caller is cancelled; both paths reach the finally
        // block.
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.upTo(Lifecycle.State.STARTED)
            val cancelWorkEvent = Lifecycle.Event.downFrom(Lifecycle.State.STARTED)
            val mutex = Mutex()
            observer = LifecycleEventObserver { _, event ->
                if (event === startWorkEvent) {
                    launchedJob = launch {
                        // The mutex keeps a new run from starting before the previous one has finished
                        mutex.withLock {
                            coroutineScope(LifecycleBlockCoroutine(block))
                        }
                    }
                } else if (event === cancelWorkEvent) {
                    // Cancelling does not wait for the block to finish; the mutex holds the next
                    // run until it does.
                    launchedJob?.cancel()
                    launchedJob = null
                } else if (event === Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            this@repeatOnLifecycle.addObserver(observer as LifecycleObserver)
        }
    } finally {
        // Stops a block that is still running and detaches the observer, so no later event
        // launches work.
        launchedJob?.cancel()
        observer?.let(this@repeatOnLifecycle::removeObserver)
    }
}
