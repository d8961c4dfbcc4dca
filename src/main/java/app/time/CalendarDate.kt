/*
 * Wraps a LocalDate so that ordering, equality, hash code and text all come straight from that
 * date.
 */
package app.time

import java.time.LocalDate

class CalendarDate(val date: LocalDate) : Comparable<CalendarDate> {

    override fun compareTo(other: CalendarDate): Int {
        return date.compareTo(other.date)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is CalendarDate && date == other.date)
    }

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = date.toString()

    companion object {
        // Bounds taken from LocalDate's own minimum and maximum dates.
        val MIN = CalendarDate(LocalDate.MIN)
        val MAX = CalendarDate(LocalDate.MAX)
    }
}
