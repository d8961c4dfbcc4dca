package app.time

/**
 * A time zone with a fixed offset from UTC (kotlinx-datetime's FixedOffsetTimeZone in this copy).
 */
class ZoneKey(val offset: ZoneOffsetValue) : TimeZoneId(offset.offset)
