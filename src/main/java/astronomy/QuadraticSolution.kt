package astronomy

/**
 * A parabola fitted through three samples at -1, 0 and 1 (Montenbruck and Pfleger's quadratic
 * interpolation): the position (value) and height (extremum) of its turning point, flag true when
 * that turning point is a maximum, and how many of its roots lie in [-1, 1] (rootCount).
 *
 * root2 is the first root in [-1, 1]: the lower root, or the higher one when the lower lies
 * before -1, so with one root in range it is that root. root1 is the higher root. Both are NaN
 * when the parabola has no real root.
 */
class QuadraticSolution(
    val value: Double,
    val extremum: Double,
    lowerRoot: Double,
    higherRoot: Double,
    val rootCount: Int,
    val flag: Boolean,
) {
    val root1: Double = higherRoot
    val root2: Double = if (lowerRoot < -1.0) higherRoot else lowerRoot

    override fun toString(): String =
        "QuadraticSolution(value=$value, extremum=$extremum, root1=$root1, root2=$root2, " +
            "rootCount=$rootCount, flag=$flag)"
}
