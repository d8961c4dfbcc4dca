package astronomy

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

/** A Cartesian vector, read in spherical terms by azimuth, altitude and length. */
class Vector3(val x: Double, val y: Double, val z: Double) {

    /** The angle in the x-y plane from the x axis, in radians in [0, 2π). */
    fun azimuth(): Double {
        if (x == 0.0 && y == 0.0) return 0.0
        val phi = atan2(y, x)
        return if (phi < 0.0) phi + 2.0 * PI else phi
    }

    /** The angle above the x-y plane, in radians in [-π/2, π/2]. */
    fun altitude(): Double {
        val rho = sqrt(x * x + y * y)
        if (z == 0.0 && rho == 0.0) return 0.0
        return atan2(z, rho)
    }

    fun length(): Double = sqrt(x * x + y * y + z * z)

    override fun toString(): String = "Vector3(x=$x, y=$y, z=$z)"
}
