/*
 * Converts between app Timestamps and SolarModel values through JulianDate.
 */
package utils

import app.time.Timestamp
import astro.SolarModel
import astronomy.JulianDate

fun toSolarModel(time: Timestamp): SolarModel = JulianDate.of(time)

fun SolarModel.toTimestamp(): Timestamp = timestamp()
