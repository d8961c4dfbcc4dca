package app.time

import app.duration.DurationMath
import app.duration.DurationUnit
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.c_2
import java.time.DateTimeException
import java.time.Instant

/**
 * Ordering, equality and hash all follow the wrapped instant alone.
 */
class Timestamp(val instant: Instant) : Comparable<Timestamp> {

    fun compareWith(other: Timestamp): Int {
        return instant.compareTo(other.instant)
    }

    /**
     * Seconds and nanos are differenced separately. The nano part may be negative, down to
     * -999,999,999.
     */
    fun elapsedSince(other: Timestamp): Long {
        val a = e_2.g0(
            instant.epochSecond - other.instant.epochSecond,
            DurationUnit.SECONDS
        )
        val b = e_2.f0(
            instant.nano - other.instant.nano,
            DurationUnit.NANOSECONDS
        )
        return DurationMath.add(a, b)
    }

    fun plus(duration: Long): Timestamp {
        val seconds = DurationMath.wholeSeconds(duration, DurationUnit.SECONDS)
        // The raw value is shifted left by one bit; the low bit marks a millisecond-based value.
        val nanosFraction = if (duration != DurationMath.INFINITE && duration != DurationMath.NEG_INFINITE) {
            (if ((duration.toInt() and 1) == 1) (duration shr 1) % 1000 * 1000000 else (duration shr 1) % 1000000000).toInt()
        } else {
            // Infinite durations add no fractional part.
            0
        }
        return try {
            Timestamp(
                instant.plusSeconds(seconds).plusNanos(nanosFraction.toLong())
            )
        } catch (e: ArithmeticException) {
            // Overflowing the Instant range saturates to MAX or MIN, chosen by the duration's
            // sign.
            if (duration > 0) MAX else MIN
        } catch (e: DateTimeException) {
            if (duration > 0) MAX else MIN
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
            Timestamp(c_2.k())
            Timestamp(InstantProvider.instant())
        }

        val MIN = Timestamp(Instant.MIN)
        val MAX = Timestamp(Instant.MAX)
    }
}
