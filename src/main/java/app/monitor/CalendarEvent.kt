package app.monitor

/**
 * One row of the calendar provider (CalendarUtilsKt.getCalendarEvents): times are epoch
 * milliseconds, allDay is 1 for an all-day event, color is the calendar's display colour.
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val start: Long,
    val end: Long,
    val allDay: Int,
    val color: Int
)
