/*
 * Wraps a LocalDateTime, taking ordering, equality, hash code and text from it. The secondary
 * constructor builds one from calendar fields, with seconds and nanoseconds set to zero.
 */
package app.time

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.Month

class CalendarDateTime(@JvmField val dateTime: LocalDateTime) : Comparable<CalendarDateTime> {

    constructor(year: Int, month: Month, day: Int, hour: Int, minute: Int) : this(
        toLocalDateTime(year, month, day, hour, minute)
    )

    override fun compareTo(other: CalendarDateTime): Int {
        return dateTime.compareTo(other.dateTime)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is CalendarDateTime && dateTime == other.dateTime)
    }

    override fun hashCode(): Int = dateTime.hashCode()

    override fun toString(): String = dateTime.toString()

    companion object {
        val MIN = CalendarDateTime(LocalDateTime.MIN)
        val MAX = CalendarDateTime(LocalDateTime.MAX)

        private fun toLocalDateTime(
            year: Int,
            month: Month,
            day: Int,
            hour: Int,
            minute: Int
        ): LocalDateTime {
            return try {
                // Month ordinals start at zero, so Month.MARCH (ordinal 2) becomes month number 3.
                LocalDateTime.of(year, month.ordinal + 1, day, hour, minute, 0, 0)
            } catch (e: DateTimeException) {
                // Impossible fields, such as day 31 with Month.APRIL, fail in LocalDateTime.of and
                // are rethrown as IllegalArgumentException with the DateTimeException as its
                // cause.
                throw IllegalArgumentException(e)
            }
        }
    }
}
