package astronomy

/**
 * A 3x3 matrix. The seven-value constructor gives a rotation about the x axis
 * (m00, m01, m11, m12, m20, m21, m22 with m02 = m10 = 0), as the ecliptic/equator formulas build it.
 */
class Matrix3(private val m: DoubleArray) {

    constructor(
        m00: Double, m01: Double, m11: Double, m12: Double, m20: Double, m21: Double, m22: Double
    ) : this(doubleArrayOf(m00, m01, 0.0, 0.0, m11, m12, m20, m21, m22))

    fun valueAt(row: Int, column: Int): Double = m[row * 3 + column]

    fun at(row: Int, column: Int): Double = valueAt(row, column)

    fun inverse(): Matrix3 {
        val a = m[0]; val b = m[1]; val c = m[2]
        val d = m[3]; val e = m[4]; val f = m[5]
        val g = m[6]; val h = m[7]; val i = m[8]
        val c00 = e * i - f * h
        val c01 = c * h - b * i
        val c02 = b * f - c * e
        val det = a * c00 + d * c01 + g * c02
        return Matrix3(
            doubleArrayOf(
                c00 / det, c01 / det, c02 / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det,
            )
        )
    }
}

/** The same matrix under the name the moon formulas use. */
typealias RotationMatrix = Matrix3
