package suntimes

import solar.SolarEvent
import kotlin.coroutines.Continuation

/**
 * The body of the sequence that merges two time-ordered event sequences into one, earliest first
 * (on equal times the first sequence's event comes first). Java hands it to
 * SequencesKt.iterator(...) as the builder's suspend block; the completion argument is unused.
 */
class SequenceBuilderImpl(
    private val first: Sequence<SolarEvent>,
    private val second: Sequence<SolarEvent>,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

    private val block: suspend SequenceScope<SolarEvent>.() -> Unit = {
        val a = first.iterator()
        val b = second.iterator()
        var x = if (a.hasNext()) a.next() else null
        var y = if (b.hasNext()) b.next() else null
        while (x != null || y != null) {
            if (y == null || (x != null && x.time.compareWith(y.time) <= 0)) {
                yield(x!!)
                x = if (a.hasNext()) a.next() else null
            } else {
                yield(y)
                y = if (b.hasNext()) b.next() else null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}
