/*
 * Lazily produces solar events for one location, one 24-hour day at a time, until the cursor
 * passes date plus duration. Each day runs a SolarEventFinder for every entry in eventTypes and
 * drops types with no event. The finder calls back into computeAltitude for every sample.
 */
package solar

import astro.SolarPolynomial
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.tan
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import app.time.Timestamp

class SolarEventSequence2(
    val date: Timestamp,
    val latitude: Double,
    val longitude: Double,
    duration: Duration,
    val eventTypes: ArrayList<ElevationAngle>
): Sequence<SolarEvent> {

    /** For Java callers, which cannot pass a Duration: the span in milliseconds. */
    constructor(date: Timestamp, latitude: Double, longitude: Double, spanMillis: Number, eventTypes: ArrayList<ElevationAngle>) :
        this(date, latitude, longitude, spanMillis.toLong().milliseconds, eventTypes)
    val endDate = date + duration
    val span = 24.hours

    override fun iterator(): Iterator<SolarEvent> {
        var currentTimestamp = date
        // Each iterator has its own cursor, so the sequence can be iterated again. A day starting
        // exactly at endDate is still included: a 48-hour duration yields days at date, +24h and
        // +48h.
        return generateSequence {
            if (currentTimestamp > endDate) {
                null
            } else {
                val day = currentTimestamp
                currentTimestamp += span
                eventTypes.mapNotNull(SolarEventFinder(this, day, span))
            }
        }.flatten().iterator()
    }

    /**
     * Returns true altitude minus the threshold and corrections in radians, so SolarEventFinder
     * looks for where this crosses zero. The !! throws if no sun position comes back.
     */
    fun computeAltitude(angle: ElevationAngle, deltaHours: Double, poly: SolarPolynomial): Double {
        val sunState = com.bumptech.glide.c_2.computeSunPosition(poly, latitude, longitude, deltaHours)!!

        val angleThresholdRad = angle.angle * (PI / 180.0)

        val refractionRad = if (angle is HorizonAngle) {
            // Corrections for the sun's apparent radius, parallax and atmospheric refraction
            val parallaxToHorizonRad = angle.direction * asin(695700.0 / sunState.distance)

            // Bennett's refraction formula, converted from arcminutes to radians
            val bennettRad = if (angleThresholdRad < 0.0) {
                0.0
            } else {
                // For angle 0 this gives about 34.5 arcminutes, roughly 0.0100 radians.
                PI / (tan((7.31 / (4.4 + angle.angle) + angle.angle) * (PI / 180.0)) * 10800.0)
            }

            sunState.parallaxRad - parallaxToHorizonRad - bennettRad
        } else {
            0.0
        }

        return sunState.trueAltitudeRad - (angleThresholdRad + refractionRad)
    }
}
