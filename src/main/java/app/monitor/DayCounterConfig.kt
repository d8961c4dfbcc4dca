package app.monitor

/**
 * Time since a day counter's start date, built by e_2.g: [years], [months] and [days] split the span
 * (months below 12, days below one month); [totalMonths], [weeks] and [totalDays] each count the whole
 * span in one unit (weeks = totalDays / 7).
 */
data class DayCounterConfig(
    val years: Int,
    val months: Int,
    val days: Int,
    val totalMonths: Long,
    val weeks: Long,
    val totalDays: Long
)
