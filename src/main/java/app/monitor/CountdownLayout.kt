package app.monitor

/**
 * Span from now to a countdown target in calendar units: whole years, then the months, days, hours
 * and minutes left over after the larger units. Built by d_2.U, which names it DateSpan.
 */
data class CountdownLayout(val years: Int, val months: Int, val days: Int, val hours: Int, val minutes: Int)
