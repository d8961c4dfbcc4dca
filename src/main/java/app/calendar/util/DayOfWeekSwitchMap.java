/*
 * Builds a lookup array indexed by DayOfWeek ordinal that gives each day a case number from 1 to
 * 7, starting at Sunday. Each entry is written in its own try block that catches NoSuchFieldError,
 * so a missing constant leaves its slot at 0 and the other entries are still filled.
 */
package app.calendar.util;

import java.time.DayOfWeek;


/**
 * Maps {@link DayOfWeek} ordinals to the case indices used when switching on a day of the week.
 */
public abstract class DayOfWeekSwitchMap {
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        // Sized from values() so every ordinal has a slot; unset slots stay 0.
        int[] map = new int[DayOfWeek.values().length];
        try {
            DayOfWeek week = DayOfWeek.SUNDAY;
            // Sunday's ordinal is 6, so map[6] = 1, while Monday gives map[0] = 2.
            map[DateTimeUtils.getSundayIndex()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.MONDAY;
            map[DateTimeUtils.getMondayIndex()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.TUESDAY;
            map[DateTimeUtils.getTuesdayIndex()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.WEDNESDAY;
            map[DateTimeUtils.getWednesdayIndex()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.THURSDAY;
            map[DateTimeUtils.getThursdayIndex()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.FRIDAY;
            map[DateTimeUtils.getFridayIndex()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DayOfWeek week = DayOfWeek.SATURDAY;
            map[DateTimeUtils.getSaturdayIndex()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = map;
    }
}
