package astro

import app.time.Timestamp
import astronomy.JulianDate

/** The Julian date the sun-position formulas take (same class under the solar code's names). */
typealias SolarModel = JulianDate

typealias SolarPolynomial = JulianDate

/** The time of a found solar event. */
typealias SolarParams = Timestamp
