package compat

import app.time.CalendarDateTime
import app.time.TimeZoneId
import app.time.Timestamp
import java.time.DateTimeException
import java.time.LocalDateTime

/**
 * Conversions between instants and local date-times in a zone (kotlinx-datetime's
 * Instant.toLocalDateTime and LocalDateTime.toInstant in this copy).
 */
object TimeConverter {

    /** Out-of-range results throw IllegalArgumentException with the original cause. */
    @JvmStatic
    fun toDateTime(time: Timestamp, zone: TimeZoneId): CalendarDateTime {
        return try {
            CalendarDateTime(LocalDateTime.ofInstant(time.instant, zone.zone))
        } catch (e: DateTimeException) {
            throw IllegalArgumentException(e)
        }
    }

    /** A local time in a gap (clocks moved forward) takes the later offset, as java.time does. */
    @JvmStatic
    fun toTimestamp(dateTime: CalendarDateTime, zone: TimeZoneId): Timestamp {
        return Timestamp(dateTime.dateTime.atZone(zone.zone).toInstant())
    }
}
