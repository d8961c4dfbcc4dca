/*
 * Thin static wrappers over java.time used by the calendar code. The between-methods count whole
 * units with ChronoUnit, dropping any partial unit, and give a negative count when end is before
 * start. The day-index getters return DayOfWeek ordinals, which start at MONDAY = 0;
 * DayOfWeekSwitchMap reads them. The remaining helpers take a month's first day, convert an
 * Instant to a UTC OffsetDateTime, and format a date-time as an ISO date.
 */
package app.calendar.util;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

public abstract class DateTimeUtils {

    public static long hoursBetween(Temporal start, Temporal end) {
        // ChronoUnit.between delegates to start.until(end, unit), so end must be convertible to
        // start's type or a DateTimeException is thrown.
        return ChronoUnit.HOURS.between(start, end);
    }

    public static LocalDate firstDayOfMonth(LocalDate date) {
        // Keeps year and month and sets the day to 1, so 2024-02-29 gives 2024-02-01.
        return date.withDayOfMonth(1);
    }

    public static int getSundayIndex() {
        // MONDAY is ordinal 0, so Sunday's index is 6, not 0.
        return DayOfWeek.SUNDAY.ordinal();
    }

    public static int getSaturdayIndex() {
        return DayOfWeek.SATURDAY.ordinal();
    }

    public static int getMondayIndex() {
        return DayOfWeek.MONDAY.ordinal();
    }

    public static int getTuesdayIndex() {
        return DayOfWeek.TUESDAY.ordinal();
    }

    public static int getWednesdayIndex() {
        return DayOfWeek.WEDNESDAY.ordinal();
    }

    public static int getThursdayIndex() {
        return DayOfWeek.THURSDAY.ordinal();
    }

    public static int getFridayIndex() {
        return DayOfWeek.FRIDAY.ordinal();
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static long daysBetween(Temporal start, Temporal end) {
        return ChronoUnit.DAYS.between(start, end);
    }

    public static long minutesBetween(Temporal start, Temporal end) {
        return ChronoUnit.MINUTES.between(start, end);
    }

    public static String formatIsoDate(LocalDateTime date) {
        // ISO_LOCAL_DATE prints only yyyy-MM-dd, so the time part is dropped.
        String formatted = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        return formatted;
    }

    public static long monthsBetween(Temporal start, Temporal end) {
        return ChronoUnit.MONTHS.between(start, end);
    }

    public static long yearsBetween(Temporal start, Temporal end) {
        return ChronoUnit.YEARS.between(start, end);
    }
}
