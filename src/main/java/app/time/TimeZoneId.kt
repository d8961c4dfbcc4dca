package app.time

import java.time.ZoneId
import java.time.ZoneOffset

open class TimeZoneId(val zone: ZoneId) {

    /**
     * Final, so two instances with equal zones are equal whatever their subclass.
     */
    final override fun equals(other: Any?): Boolean {
        return this === other || (other is TimeZoneId && zone == other.zone)
    }

    final override fun hashCode(): Int = zone.hashCode()

    final override fun toString(): String = zone.toString()

    companion object {
        val UTC = ZoneKey(ZoneOffsetValue(ZoneOffset.UTC))
    }
}
