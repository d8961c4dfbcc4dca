package app.monitor

/**
 * Time left until a countdown target: whole days (not wrapped, so they can pass two digits), then
 * the hours (0..23) and minutes (0..59) left over. Built by d_2.T, which names it RemainingTime.
 */
data class CountdownConfig(val days: Int, val hours: Int, val minutes: Int)
