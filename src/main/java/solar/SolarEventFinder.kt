/*
 * Finds when the sun's altitude crosses one elevation angle within a span that starts at date,
 * returning the first matching event or null. It samples altitude at one-hour steps and fits a
 * quadratic with solveQuadratic to three neighbouring samples. It then slides that window hour by
 * hour across the span. SolarEventSequence2 supplies the altitude function and runs one finder per
 * event type per day.
 */
package solar

import conversion.solarPolynomialAt
import conversion.timestamp
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import app.time.Timestamp

class SolarEventFinder(
    val sequence: SolarEventSequence2,
    val date: Timestamp,
    val duration: Duration
) : (ElevationAngle) -> SolarEvent? {
    override operator fun invoke(angle: ElevationAngle): SolarEvent? {
        val poly = solarPolynomialAt(date)
        // Span length in fractional hours: 24 hours gives 24.0, and endHour rounds it up to 24, so
        // windows centred on hours 0 through 24 are checked.
        val startHour = duration.inWholeMilliseconds.toDouble() / 1.hours.inWholeMilliseconds
        val endHour = ceil(startHour)
            .toInt()

        fun angleAt(deltaHours: Double): Double {
            // The offset is applied by shifting the polynomial, so computeAltitude always receives
            // 0.0 for its own deltaHours.
            return sequence.computeAltitude(angle, 0.0, poly.shiftedBy(deltaHours))
        }

        var a0 = angleAt(-1.0)
        var a1 = angleAt(0.0)
        var a2 = angleAt(1.0)

        var deltaHours = 0.0
        // Fits a parabola through three hourly samples and looks for a crossing inside the span
        fun checkDelta(): SolarEvent? {
            val abc = com.bumptech.glide.c_2.solveQuadratic(a0, a1, a2)
            val root1 = abc.root1
            val root2 = abc.root2
            val maximum = abc.extremum
            val rootCount = abc.rootCount

            // Roots are added to deltaHours, so they count hours from the window's middle sample,
            // and only crossings in [0, startHour) are kept. With one root, the first sample's
            // sign decides the kind: starting below the threshold matches only DepressionAngle,
            // otherwise only TwilightAngle.
            when (rootCount) {
                1 -> {
                    val eventAtDeltaHours = root2 + deltaHours
                    val hasEvent = eventAtDeltaHours >= 0.0 && eventAtDeltaHours < startHour
                    if (a0 < 0.0) {
                        if (angle is DepressionAngle && hasEvent) {
                            return com.bumptech.glide.d_2.N(angle, poly.shiftedBy(eventAtDeltaHours).timestamp)
                        }
                    } else {
                        if (angle is TwilightAngle && hasEvent) {
                            return com.bumptech.glide.d_2.N(angle, poly.shiftedBy(eventAtDeltaHours).timestamp)
                        }
                    }
                }
                2 -> {
                    // With two roots, the extremum's sign decides which root is dusk and which is
                    // dawn; dawn is only tried when the dusk check does not return.
                    val duskAtDeltaHours = (if (maximum < 0.0) root1 else root2) + deltaHours
                    val duskHasEvent = duskAtDeltaHours >= 0.0 && duskAtDeltaHours < startHour
                    if (angle is DepressionAngle && duskHasEvent) {
                        return com.bumptech.glide.d_2.N(angle, poly.shiftedBy(duskAtDeltaHours).timestamp)
                    } else {
                        val dawnAtDeltaHours = deltaHours + if (maximum < 0.0) root2 else root1
                        val dawnHasEvent = dawnAtDeltaHours >= 0.0 && dawnAtDeltaHours < startHour
                        if (angle is TwilightAngle && dawnHasEvent) {
                            return com.bumptech.glide.d_2.N(angle, poly.shiftedBy(dawnAtDeltaHours).timestamp)
                        }
                    }
                }
                else -> { }
            }
            return null
        }

        // Each later step shifts the window one hour, reusing two samples, and the first event
        // found ends the search.
        for (hour in 0..endHour) {
            if (hour > 0) {
                deltaHours += 1.0
                a0 = a1
                a1 = a2
                a2 = angleAt(deltaHours + 1.0)
            }

            val event = checkDelta()
            if (event != null) {
                return event
            }
        }

        return null
    }
}
