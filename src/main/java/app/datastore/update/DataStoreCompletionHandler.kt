package app.datastore.update

import androidx.emoji2.text.w_2
import androidx.fragment.app.r_2
import app.datastore.message.DataStoreMessage
import app.datastore.message.UpdateMessage
import app.futures.FutureCompleter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel

/**
 * Completion handler with two behaviours chosen by [kind]:
 * 0 hands the outcome of the [source] deferred to the [target] completer;
 * any other value reports the end to [target], closes the message queue held by [source]
 * and fails every update message still waiting in it.
 */
class DataStoreCompletionHandler(
    val kind: Int,
    val target: Any,
    val source: Any,
) : (Throwable?) -> Unit {
    /**
     * Runs as a completion callback. A null cause means the job ended normally. A non-null cause
     * is a cancellation or a failure.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                val completer = target as FutureCompleter
                if (cause != null) {
                    // A cancelled job cancels the future instead of failing it. Only when that
                    // cancel succeeds are the completer's future, tag and cancellation future
                    // released.
                    if (cause is CancellationException) {
                        completer.attemptedSetting = true
                        val fut = completer.future
                        if (fut != null && fut.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.setException(cause)
                    }
                } else {
                    // getCompleted is only reached when cause is null, so the deferred has already
                    // completed normally.
                    completer.set((source as Deferred<*>).getCompleted())
                }
            }
            else -> {
                (target as r_2).invoke(cause)
                val c = (source as w_2).c as Channel<*>
                // The channel is closed before draining, so nothing new can be enqueued. Elements
                // already buffered can still be received until the queue is empty.
                c.close(cause)
                // Drain the queue until it is empty or closed
                do {
                    val p = (c.tryReceive().getOrNull() ?: break) as DataStoreMessage
                    if (p is UpdateMessage) {
                        // On normal completion each waiting update still fails with a
                        // CancellationException, so no updateData caller waits forever.
                        p.ack.completeExceptionally(cause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                    }
                } while (true)
            }
        }
    }
}
