/*
 * Wraps an Instant for ordering, equality and text. It also measures the gap between two instants
 * as a Kotlin Duration, and adds a Duration while clamping to MIN or MAX when the result leaves
 * Instant's range.
 */
package app.time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import java.time.DateTimeException
import java.time.Instant

class Timestamp(@JvmField val instant: Instant) : Comparable<Timestamp> {

    fun compareWith(other: Timestamp): Int {
        return instant.compareTo(other.instant)
    }

    fun elapsedSince(other: Timestamp): Duration {
        // Seconds and nanoseconds are subtracted separately, so the nano part may be negative. For
        // example, 5s+100ns minus 3s+900ns gives 2s plus -800ns, which is 1.9999992s.
        val a = (instant.epochSecond - other.instant.epochSecond).toDuration(
            DurationUnit.SECONDS
        )
        val b = (instant.nano - other.instant.nano).toDuration(
            DurationUnit.NANOSECONDS
        )
        return a + b
    }

    operator fun plus(duration: Duration): Timestamp {
        val seconds = duration.toLong(DurationUnit.SECONDS)
        // For 1.5s, seconds is 1 and the nanosecond remainder is 500000000; an infinite duration
        // adds no nanos and its huge seconds value overflows below.
        val nanosFraction = if (duration.isFinite()) {
            duration.toComponents { _, nanoseconds -> nanoseconds }
        } else {
            0
        }
        return try {
            Timestamp(
                instant.plusSeconds(seconds).plusNanos(nanosFraction.toLong())
            )
        } catch (e: ArithmeticException) {
            // Out-of-range results are clamped by direction: positive durations give MAX, and
            // anything else gives MIN.
            if (duration.isPositive()) MAX else MIN
        } catch (e: DateTimeException) {
            if (duration.isPositive()) MAX else MIN
        }
    }

    override fun compareTo(other: Timestamp): Int = compareWith(other)

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Timestamp && instant == other.instant)
    }

    override fun hashCode(): Int = instant.hashCode()

    override fun toString(): String = instant.toString()

    companion object {
        init {
            Timestamp(Instant.ofEpochSecond(-3217862419201L, 999_999_999L))
            Timestamp(Instant.ofEpochSecond(3093527980800L, 0L))
        }

        val MIN = Timestamp(Instant.MIN)
        val MAX = Timestamp(Instant.MAX)
    }
}
