/*
 * Lazily finds solar turning points for a location from start up to start plus timeMillis and
 * yields them as Noon and Nadir events. iterator seeds generateSequence with findEvents(start),
 * and ActionLambda tag 0 keeps asking for a new chunk one hour after the last event found until
 * that event passes the end time. findEvents samples evaluateAltitude at hourly offsets, narrows
 * each turning point with a fixed number of halving steps, and passes the results through shared
 * refs to ValueSearchSuspend, which yields them. markers chooses which events are wanted, and an
 * empty list yields nothing.
 */
package solar

import astro.SolarModel
import app.time.Timestamp
import utils.toSolarModel
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import java.util.ArrayList

class SolarEventSequence(
    val start: Timestamp,
    val latitude: Double,
    val longitude: Double,
    val timeMillis: Duration,
    val markers: ArrayList<Any?>,
) : Sequence<SolarEvent> {

    /**
     * For Java callers, which cannot pass a Duration: the span in milliseconds (boxed, so the JVM
     * signature differs from the primary constructor's).
     */
    constructor(start: Timestamp, latitude: Double, longitude: Double, spanMillis: Number, markers: ArrayList<Any?>) :
        this(start, latitude, longitude, spanMillis.toLong().milliseconds, markers)

    /**
     * The end of the window; findEvents measures its span up to this time and drops events found
     * beyond it.
     */
    val nextTime: Timestamp = start.plus(timeMillis)
    /**
     * Both flags are fixed at construction, so later changes to markers only affect the emptiness
     * check in iterator; wantRise gates the upper bound (Nadir) and wantSet gates the lower bound
     * (Noon).
     */
    val wantRise: Boolean = markers.contains(Nadir.PROVIDER)
    val wantSet: Boolean = markers.contains(Noon.PROVIDER)

    override fun iterator(): Iterator<SolarEvent> {
        if (markers.isEmpty()) return emptyList<SolarEvent>().iterator()
        val first = findEvents(start)
        // Each further chunk starts an hour after the last event of the previous one.
        val next = ActionLambda(this, 0) as (Sequence<SolarEvent>) -> Sequence<SolarEvent>?
        return generateSequence(first, next).flatten().iterator()
    }

    fun findEvents(time: Timestamp): Sequence<SolarEvent> {
        val model = toSolarModel(time)
        val lowerBound = Ref.ObjectRef<Double?>()
        val upperBound = Ref.ObjectRef<Double?>()
        // Hours from time to nextTime, possibly fractional; for example, 30 hours 30 minutes gives
        // span 30.5 and upper 31.
        val span = nextTime.elapsedSince(time).inWholeMilliseconds.toDouble() / 1.hours.inWholeMilliseconds
        val upper = ceil(span).toInt()
        // Hourly samples are scanned for turning points, which are then narrowed down.
        var altPrev = evaluateAltitude(model.altitudeAt(-1.0))
        var altCurr = evaluateAltitude(model.altitudeAt(0.0))
        var altNext = evaluateAltitude(model.altitudeAt(1.0))
        var i = 0
        while (i <= upper) {
            val result = com.bumptech.glide.c_2.solveQuadratic(altPrev, altCurr, altNext)
            val x = result.value.absoluteValue
            // Only results within one step of sample i count, and minute >= 0 drops turning points
            // before time; the first hit of each kind is kept.
            if (x <= 1.0) {
                val minute = i + result.value
                if (minute >= 0) {
                    if (result.flag) {
                        if (lowerBound.element == null && wantSet) {
                            lowerBound.element = minute
                        }
                    } else {
                        if (upperBound.element == null && wantRise) {
                            upperBound.element = minute
                        }
                    }
                }
            }
            // The scan stops once every wanted bound is set, or after sample upper.
            if ((lowerBound.element == null && wantSet) || (upperBound.element == null && wantRise)) {
                i++
                altPrev = altCurr
                altCurr = altNext
                altNext = evaluateAltitude(model.altitudeAt(i + 1.0))
            } else break
        }
        val lower = lowerBound.element
        if (lower != null && wantSet) {
            // A window of ±2 around the estimate is halved 14 times, each time moving the end with
            // the lower altitude to the midpoint, so it closes in on the highest altitude; the
            // width ends at 4/2^14 ≈ 0.00024 hours, about 0.9 seconds, since minute is compared
            // with span in hours.
            var left = lower - 2.0
            var right = lower + 2.0
            var vLeft = evaluateAltitude(model.altitudeAt(left))
            var vRight = evaluateAltitude(model.altitudeAt(right))
            for (j in 0 until 14) {
                val mid = (left + right) / 2.0
                val vMid = evaluateAltitude(model.altitudeAt(mid))
                if (vLeft.compareTo(vRight) < 0) {
                    left = mid
                    vLeft = vMid
                } else {
                    right = mid
                    vRight = vMid
                }
            }
            // The higher end is kept, and a result past span lies beyond nextTime and is
            // discarded.
            lowerBound.element = if (vLeft.compareTo(vRight) >= 0) left else right
            if ((lowerBound.element ?: 0.0) > span) lowerBound.element = null
        }
        val upper2 = upperBound.element
        if (upper2 != null && wantRise) {
            // This mirrors the search above: the end with the higher altitude moves, so the window
            // closes in on the lowest altitude and the lower end is kept.
            var left2 = upper2 - 2.0
            var right2 = upper2 + 2.0
            var vLeft2 = evaluateAltitude(model.altitudeAt(left2))
            var vRight2 = evaluateAltitude(model.altitudeAt(right2))
            for (k in 0 until 14) {
                val mid2 = (left2 + right2) / 2.0
                val vMid2 = evaluateAltitude(model.altitudeAt(mid2))
                if (vRight2.compareTo(vLeft2) < 0) {
                    left2 = mid2
                    vLeft2 = vMid2
                } else {
                    right2 = mid2
                    vRight2 = vMid2
                }
            }
            upperBound.element = if (vRight2.compareTo(vLeft2) >= 0) left2 else right2
            if ((upperBound.element ?: 0.0) > span) upperBound.element = null
        }
        val search = ValueSearchSuspend(lowerBound, upperBound, model)
        // emitBounds runs only when the sequence is iterated and reads the refs then; sortedWith
        // holds the at most two events and orders them with TimeComparator.
        return sequence<SolarEvent> {
            with(search) { emitBounds() }
        }.sortedWith(TimeComparator(0))
    }

    fun evaluateAltitude(model: SolarModel): Double {
        // The !! throws NullPointerException when no position is returned.
        return com.bumptech.glide.c_2.computeSunPosition(model, latitude, longitude, 0.0)!!.trueAltitudeDeg
    }
}
