/*
 * Holds one solar position and derives from it degree altitudes, whether the sun is rising or
 * setting, whether it is above the horizon, and the matching twilight spans. Properties initialise
 * in declaration order, which elevationSpans relies on.
 */
package solar

import kotlin.math.PI
import kotlin.math.asin
import motion.RiseOrSet
import motion.VerticalDirection

data class SolarState(
    val azimuth: Double,
    val distance: Double,
    val atmosphericRefractionRad: Double,
    val trueAltitudeRad: Double,
    val parallaxRad: Double,
) {
    val trueAltitudeDeg = trueAltitudeRad * (180.0 / PI)
    val apparentAltitudeDeg = atmosphericRefractionRad * (180.0 / PI) - parallaxRad * (180.0 / PI) + trueAltitudeDeg

    /**
     * Azimuths from 0 to 180 inclusive count as rising; all others, including negatives, count as
     * setting.
     */
    val riseOrSet = if (azimuth in 0.0..180.0) {
        RiseOrSet.Rising
    } else {
        RiseOrSet.Setting
    }

    /**
     * Recomputed on every access rather than stored.
     */
    val verticalDirection get() = run {
        val horizonAngle = asin(695700.0 / distance) * (180.0 / PI)
        val isUp = horizonAngle + apparentAltitudeDeg > 0.0
        if (isUp) {
            VerticalDirection.Up
        } else {
            VerticalDirection.Down
        }
    }

    /**
     * A span matches only when endAngle is at most startAngle and the altitude lies between them.
     */
    val elevationSpans = ElevationSpans.SPANS.filter { trueAltitudeDeg in it.endAngle..it.startAngle }.map {
        when (it) {
            ElevationSpanKind.DUSK -> when (riseOrSet) {
                RiseOrSet.Rising -> DuskRising
                RiseOrSet.Setting -> DuskSetting
            }
            ElevationSpanKind.DAWN -> when (riseOrSet) {
                RiseOrSet.Rising -> DawnRising
                RiseOrSet.Setting -> DawnSetting
            }
        }
    }
}
