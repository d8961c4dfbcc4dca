package astronomy

import app.time.Timestamp
import java.time.Instant
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * A point in time as a Julian day number (days since noon UTC, 1 January 4713 BC), the time scale
 * of the sun and moon formulas.
 */
class JulianDate(val day: Double) {

    /** Julian centuries since J2000.0 (2000-01-01 12:00 UTC). */
    fun julianCenturies(): Double = (day - J2000) / DAYS_PER_CENTURY

    fun centuries(): Double = julianCenturies()

    /** This date moved by the given number of hours (negative moves back). */
    fun shiftedBy(hours: Double): JulianDate = JulianDate(day + hours / 24.0)

    fun altitudeAt(hours: Double): JulianDate = shiftedBy(hours)

    /** Greenwich mean sidereal angle in radians, in [0, 2π). */
    fun siderealAngle(): Double {
        val midnight = floor(day - 0.5) + 0.5
        val hoursUt = (day - midnight) * 24.0
        val t0 = (midnight - J2000) / DAYS_PER_CENTURY
        val t = julianCenturies()
        val gmstSeconds = 24110.54841 + 8640184.812866 * t0 + 1.0027379093 * hoursUt * 3600.0 +
            (0.093104 - 6.2e-6 * t) * t * t
        val turns = gmstSeconds / 86400.0
        return (turns - floor(turns)) * 2.0 * PI
    }

    fun timestamp(): Timestamp =
        Timestamp(Instant.ofEpochMilli(((day - UNIX_EPOCH) * MILLIS_PER_DAY).roundToLong()))

    override fun equals(other: Any?): Boolean = other is JulianDate && day == other.day

    override fun hashCode(): Int = day.hashCode()

    override fun toString(): String = "JulianDate(day=$day)"

    companion object {
        const val J2000 = 2451545.0
        const val UNIX_EPOCH = 2440587.5
        const val DAYS_PER_CENTURY = 36525.0
        const val MILLIS_PER_DAY = 86_400_000.0

        @JvmStatic
        fun of(time: Timestamp): JulianDate =
            JulianDate(time.instant.toEpochMilli() / MILLIS_PER_DAY + UNIX_EPOCH)
    }
}

/** The Julian date of the sun formulas' input (one class, named so by computeSunPosition). */
typealias DateInput = JulianDate
