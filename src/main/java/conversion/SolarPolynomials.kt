/*
 * Converts between app Timestamps and SolarPolynomial values through JulianDate.
 */
package conversion

import app.time.Timestamp
import astro.SolarPolynomial
import astronomy.JulianDate

fun solarPolynomialAt(time: Timestamp): SolarPolynomial = JulianDate.of(time)

val SolarPolynomial.timestamp: Timestamp
    get() = timestamp()
