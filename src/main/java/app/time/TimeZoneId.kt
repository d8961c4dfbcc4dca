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
        @JvmField val UTC = ZoneKey(ZoneOffsetValue(ZoneOffset.UTC))

        /**
         * The zone of a region id ("Europe/Paris") or an offset id ("+02:00", "Z"); an offset id
         * gives a ZoneKey. An unknown or malformed id throws IllegalArgumentException.
         */
        @JvmStatic
        fun of(zoneId: String): TimeZoneId {
            if (zoneId == "z" || zoneId == "Z") return UTC
            val zone = try {
                ZoneId.of(zoneId)
            } catch (e: java.time.DateTimeException) {
                throw IllegalArgumentException(e)
            }
            return if (zone is ZoneOffset) ZoneKey(ZoneOffsetValue(zone)) else TimeZoneId(zone)
        }
    }
}
