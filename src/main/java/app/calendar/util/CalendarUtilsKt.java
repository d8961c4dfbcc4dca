/*
 * Static helpers for a widget's calendar and clock display. They map Calendar weekday and month
 * numbers to string resources and format epoch seconds or Calendar fields as clock text. They also
 * compute zone-dependent values: the start of today, an offset label between a zone and the device
 * zone, and whether two instants share a local date. isDaytime feeds the start-of-day helper into
 * solar event sequences to decide whether now lies between sunrise and sunset. getCalendarEvents
 * reads the device calendar provider for events from today's midnight to one month ahead and
 * returns them sorted by start; no method keeps state between calls.
 */
package app.calendar.util;

import solar.SolarEventType;
import solar.Sunrise;
import solar.Sunset;
import solar.SolarEventSequence;
import solar.SolarEventSequence2;
import solar.SolarEvent;
import solar.ElevationAngle;

import kotlin.jvm.functions.Function2;
import suntimes.SequenceBuilderImpl;
import kotlin.sequences.SequencesKt;
import app.monitor.CalendarEvent;
import app.time.CalendarDate;
import app.time.CalendarDateTime;
import app.time.Timestamp;
import app.time.TimeZoneId;
import app.time.ZoneKey;
import app.weather.draw.WidgetDrawing;
import app.widget.clock.ClockDrawHelper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;


import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;
import kotlin.text.StringsKt;
import app.util.StringUtils;
import compat.TimeConverter;
import androidx.core.content.ContextCompat;

/**
 * Holds only static methods and no fields; being abstract, it cannot be instantiated directly.
 */
public abstract class CalendarUtilsKt {
   /**
    * Takes day in Calendar.DAY_OF_WEEK numbering (1 = Sunday, 2 = Monday ... 7 = Saturday) and
    * reuses the parameter to hold the chosen string resource id. Any value outside 2..7, such as
    * 1, 0 or 8, falls to the Sunday resource.
    */
   public static final String getFullWeekdayName(int day, Context context) {
      switch (day) {
         case 2:
            day = R.string.monday;
            break;
         case 3:
            day = R.string.tuesday;
            break;
         case 4:
            day = R.string.wednesday;
            break;
         case 5:
            day = R.string.thursday;
            break;
         case 6:
            day = R.string.friday;
            break;
         case 7:
            day = R.string.saturday;
            break;
         default:
            day = R.string.sunday;
      }

      String name = context.getString(day);
      return name;
   }

   /**
    * Formats epoch seconds as hour:minute text in the given zone, or in the JVM default zone when
    * zoneId is null. An ID that TimeZone does not recognise yields GMT rather than an error.
    */
   public static final String formatTime(int seconds, String zoneId, boolean use24Hour) {
      // The cast to long comes before the multiplication, so 1,700,000,000 seconds becomes
      // 1,700,000,000,000 ms without int overflow.
      Date date = new Date((long)seconds * 1000L);
      if (use24Hour) {
         // 24-hour output has no AM/PM marker, so the default locale is used; for example 18:05.
         SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
         if (zoneId != null) {
            format.setTimeZone(TimeZone.getTimeZone(zoneId));
         }

         zoneId = format.format(date);
         return zoneId;
      } else {
         // The 12-hour pattern pins Locale.ENGLISH so the marker is AM or PM, giving 06:05 PM for
         // the same instant.
         SimpleDateFormat format12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
         if (zoneId != null) {
            format12.setTimeZone(TimeZone.getTimeZone(zoneId));
         }

         zoneId = format12.format(date);
         return zoneId;
      }
   }

   /**
    * Same numbering and fallback as getFullWeekdayName: 2..7 map Monday..Saturday and every other
    * value gives the Sunday resource.
    */
   public static final String getShortWeekdayName(int day, Context context) {
      switch (day) {
         case 2:
            day = R.string.mon_camel;
            break;
         case 3:
            day = R.string.tue_camel;
            break;
         case 4:
            day = R.string.wed_camel;
            break;
         case 5:
            day = R.string.thu_camel;
            break;
         case 6:
            day = R.string.fri_camel;
            break;
         case 7:
            day = R.string.sat_camel;
            break;
         default:
            day = R.string.sun_camel;
      }

      String name = context.getString(day);
      return name;
   }

   /**
    * Works on a clone, so the caller's Calendar keeps its time; fields 11..14 are HOUR_OF_DAY,
    * MINUTE, SECOND and MILLISECOND, leaving midnight in the calendar's own zone.
    */
   public static final Calendar startOfDay(Calendar calendar) {
      Object copy = calendar.clone();
      calendar = (Calendar)copy;
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar;
   }

   /**
    * Joins the hour from ClockDrawHelper.getDisplayHour and the MINUTE field (12) with a colon,
    * each passed through WidgetHelper.formatTwoDigits.
    */
   public static final String formatHourMinute(Calendar calendar, boolean use24Hour) {
      return StringUtils.concat(
         WidgetHelper.formatTwoDigits(ClockDrawHelper.getDisplayHour(calendar, use24Hour)), ":", WidgetHelper.formatTwoDigits(calendar.get(12))
      );
   }

   /**
    * Converts the current UTC instant to a local date-time in zoneId, keeps year, month and day
    * with hour and minute 0, and converts back. Example: at 01:00 UTC in a UTC-5 zone the local
    * date is still the previous day, so the result is that day's local midnight, 05:00 UTC of the
    * day before.
    */
   public static final Timestamp getStartOfTodayInZone(String zoneId) {
      ZoneKey utc = TimeZoneId.UTC;
      TimeZoneId zone = TimeZoneId.of(zoneId);
      Timestamp now = new Timestamp(Objects.requireNonNull(Clock.systemUTC().instant()));
      CalendarDateTime local = TimeConverter.toDateTime(now, zone);
      return TimeConverter.toTimestamp(
         new CalendarDateTime(local.dateTime.getYear(), Objects.requireNonNull(local.dateTime.getMonth()), local.dateTime.getDayOfMonth(), 0, 0), zone
      );
   }

   /**
    * Both branches return the current epoch milliseconds, a number that is the same in every zone.
    * On API 26 and above ZoneId.of throws for an unknown ID, whereas TimeZone.getTimeZone falls
    * back to GMT.
    */
   public static final long getCurrentTimeInZone(String zoneId) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         return ZonedDateTime.now(ZoneId.of(zoneId)).toInstant().toEpochMilli();
      } else {
         Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
         return calendar.getTimeInMillis();
      }
   }

   /**
    * Labels how far zoneId is ahead of or behind the device default zone, using getOffset(now) so
    * daylight saving in force now counts. Whole-hour differences give the sign and hours,
    * optionally followed by the R.string.hour text. Other differences give sign, hours, a colon
    * and two-digit minutes, without the unit.
    */
   public static String getTimeZoneOffsetLabel(Context context, int flags, String zoneId) {
      long now = System.currentTimeMillis();
      // flag bit 8 appends the localized hour unit to whole-hour labels
      boolean withUnit;
      if ((flags & 8) != 0) {
         withUnit = true;
      } else {
         withUnit = false;
      }

      String label = context.getString(R.string.hour);
      // A null zone is treated as no difference and gets the same +0 label as equal offsets.
      if (zoneId == null) {
         if (withUnit) {
            label = "+0 " + label;
         } else {
            label = "+0";
         }

         return label;
      } else {
         TimeZone localZone = TimeZone.getDefault();
         TimeZone targetZone = TimeZone.getTimeZone(zoneId);
         // Difference in milliseconds, target minus local; a positive value means the target zone
         // is ahead.
         int offset = targetZone.getOffset(now) - localZone.getOffset(now);
         if (offset != 0) {
            // Integer division to whole minutes truncates toward zero, dropping any seconds.
            offset /= 60000;
            String sign;
            if (offset > 0) {
               sign = "+";
            } else {
               sign = "-";
            }

            // Splits the absolute minutes into hours and remainder, reusing offset for the hours.
            // Local UTC+1 with target UTC+5:30 gives 270 minutes, so +4:30. Local UTC+2 with
            // target UTC-3 gives -300 minutes, so -5, or -5 followed by the unit.
            int minutes = Math.abs(offset);
            offset = minutes / 60;
            minutes %= 60;
            if (minutes == 0) {
               if (withUnit) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(sign);
                  builder.append(offset);
                  builder.append(' ');
                  builder.append(label);
                  label = builder.toString();
               } else {
                  StringBuilder builder = new StringBuilder();
                  builder.append(sign);
                  builder.append(offset);
                  label = builder.toString();
               }
            } else {
               StringBuilder builder = new StringBuilder();
               builder.append(sign);
               builder.append(offset);
               builder.append(':');
               // padStart turns a remainder such as 5 into 05; label serves as scratch here before
               // it is replaced by the full text.
               label = StringsKt.padStart(String.valueOf(minutes), 2, '0');
               builder.append(label);
               label = builder.toString();
            }

            return label;
         } else {
            if (withUnit) {
               label = "+0 " + label;
            } else {
               label = "+0";
            }

            return label;
         }
      }
   }

   /**
    * Coordinates come from show when it is non-null, otherwise from weather's location, so weather
    * must be non-null whenever show is null. The event search starts at midnight today in the
    * calendar's zone, not at now, so an earlier sunrise or sunset today can be the first event
    * found.
    */
   public static final boolean isDaytime(ItemTimeShow show, WeatherModel weather, Calendar calendar) {
      String zoneId = calendar.getTimeZone().getID();
      Timestamp startOfDay = getStartOfTodayInZone(zoneId);
      double lat;
      if (show != null) {
         lat = show.getLat();
      } else {
         lat = weather.getLocation().getLat();
      }

      double lon;
      if (show != null) {
         lon = show.getLon();
      } else {
         lon = weather.getLocation().getLon();
      }

      Iterable sources = CollectionsKt.listOf(Sunset.PROVIDER);
      Duration.Companion config = Duration.Companion;
      DurationUnit days = DurationUnit.DAYS;
      // The search window is 365 days expressed in milliseconds, 31,536,000,000.
      long span = kotlin.time.DurationUnitKt.toTimeUnit(days).toMillis(365);
      WidgetDrawing.checkLatitude(lat);
      WidgetDrawing.checkLongitude(lon);
      // The provider list is split by type: SolarEventType items go to SolarEventSequence and
      // ElevationAngle items to SolarEventSequence2, and SequenceBuilderImpl combines the two into
      // one lazy sequence.
      ArrayList eventTypes = new ArrayList();
      Iterator iterator = sources.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (item instanceof SolarEventType) {
            eventTypes.add(item);
         }
      }

      SolarEventSequence eventSequence = new SolarEventSequence(startOfDay, lat, lon, span, eventTypes);
      WidgetDrawing.checkLatitude(lat);
      WidgetDrawing.checkLongitude(lon);
      ArrayList angles = new ArrayList();
      iterator = sources.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (item instanceof ElevationAngle) {
            angles.add(item);
         }
      }

      SolarEventSequence2 angleSequence = new SolarEventSequence2(startOfDay, lat, lon, span, angles);
      Function2 builder = new SequenceBuilderImpl(angleSequence, eventSequence, null);
      Iterator sequence = SequencesKt.iterator(builder);
      // An empty sequence throws NoSuchElementException to the caller; only the first element is
      // read.
      if (!sequence.hasNext()) {
         throw new NoSuchElementException("Sequence is empty.");
      }

      SolarEvent sunset = (SolarEvent)sequence.next();
      // The same construction is repeated with the sunrise provider to get the first sunrise from
      // midnight.
      sources = CollectionsKt.listOf(Sunrise.PROVIDER);
      config = Duration.Companion;
      span = kotlin.time.DurationUnitKt.toTimeUnit(days).toMillis(365);
      WidgetDrawing.checkLatitude(lat);
      WidgetDrawing.checkLongitude(lon);
      eventTypes = new ArrayList();
      iterator = sources.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (item instanceof SolarEventType) {
            eventTypes.add(item);
         }
      }

      eventSequence = new SolarEventSequence(startOfDay, lat, lon, span, eventTypes);
      WidgetDrawing.checkLatitude(lat);
      WidgetDrawing.checkLongitude(lon);
      angles = new ArrayList();
      iterator = sources.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (item instanceof ElevationAngle) {
            angles.add(item);
         }
      }

      angleSequence = new SolarEventSequence2(startOfDay, lat, lon, span, angles);
      builder = new SequenceBuilderImpl(angleSequence, eventSequence, null);
      sequence = SequencesKt.iterator(builder);
      if (!sequence.hasNext()) {
         throw new NoSuchElementException("Sequence is empty.");
      }

      // All three times are compared in epoch seconds.
      long sunriseTime = ((SolarEvent)sequence.next()).getTime().instant.getEpochSecond();
      long sunsetTime = sunset.getTime().instant.getEpochSecond();
      long now = System.currentTimeMillis() / 1000;
      // the next sunset may come before or after the next sunrise
      if (sunsetTime > sunriseTime) {
         // Sunrise comes first, so it is day only when sunrise <= now < sunset. With sunrise 06:00
         // and sunset 18:00, now 12:00 gives true while 20:00 or 05:00 gives false.
         if (sunriseTime > now || now >= sunsetTime) {
            return false;
         }
      } else if (sunsetTime <= now && now < sunriseTime) {
         return false;
      }

      return true;
   }

   /**
    * Converts both instants to local dates in zoneId and compares only the dates. 23:30 UTC and
    * 00:30 UTC the next day differ in UTC, but in a UTC+2 zone become 01:30 and 02:30 of one date,
    * so the result is true.
    */
   public static final boolean isSameLocalDay(Timestamp first, Timestamp second, String zoneId) {
      ZoneKey utc = TimeZoneId.UTC;
      TimeZoneId zone = TimeZoneId.of(zoneId);
      CalendarDateTime firstLocal = TimeConverter.toDateTime(first, zone);
      CalendarDate firstDate = new CalendarDate(Objects.requireNonNull(firstLocal.dateTime.toLocalDate()));
      CalendarDateTime secondLocal = TimeConverter.toDateTime(second, zone);
      return firstDate.equals(new CalendarDate(Objects.requireNonNull(secondLocal.dateTime.toLocalDate())));
   }

   /**
    * Returns null when READ_CALENDAR is not granted (0 is PERMISSION_GRANTED). Otherwise it
    * returns a possibly empty list of events whose dtstart lies from today's start to one month
    * later, ordered by start time.
    */
   public static final ArrayList<CalendarEvent> getCalendarEvents(Context context) {
      if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == 0) {
         ArrayList<CalendarEvent> events = new ArrayList<>();
         Calendar calendar = Calendar.getInstance();
         // Sets HOUR_OF_DAY, MINUTE and SECOND to zero; the millisecond field keeps its current
         // value, so rangeStart can be up to 999 ms after midnight.
         calendar.set(11, 0);
         calendar.set(12, 0);
         calendar.set(13, 0);
         long rangeStart = calendar.getTimeInMillis();
         // Field 2 is MONTH, so the end bound is the same clock time one calendar month later,
         // with the day clamped for shorter months: 31 January gives 28 or 29 February.
         calendar.add(2, 1);
         long rangeEnd = calendar.getTimeInMillis();
         StringBuilder builder = new StringBuilder();
         // The selection is built only from two long values, so no caller text enters it and no
         // selection arguments are needed.
         builder.append("(( dtstart >= ");
         builder.append(rangeStart);
         builder.append(" ) AND ( dtstart <= ");
         builder.append(rangeEnd);
         builder.append(" ))");
         String selection = builder.toString();
         ContentResolver resolver = context.getContentResolver();
         Uri uri = CalendarContract.Events.CONTENT_URI;
         // Column order fixes the cursor indices read below: 0 title, 1 description, 2 dtstart, 3
         // dtend, 4 allDay, 5 displayColor.
         String[] projection = new String[]{"title", "description", "dtstart", "dtend", "allDay", "displayColor"};
         Cursor cursor = resolver.query(uri, projection, selection, null, null);
         if (cursor != null) {
            // getCount is checked first because the do-while reads a row before it tests
            // moveToNext, which needs at least one row.
            if (cursor.getCount() > 0) {
               cursor.moveToFirst();

               do {
                  String title = cursor.getString(0);
                  // Null titles and descriptions become empty strings before a CalendarEvent is
                  // built.
                  if (title == null) {
                     title = "";
                  }

                  String description = cursor.getString(1);
                  if (description == null) {
                     description = "";
                  }

                  long start = cursor.getLong(2);
                  long end = cursor.getLong(3);
                  int allDay = cursor.getInt(4);
                  int color = cursor.getInt(5);
                  // all-day events are kept, others only if they have not started yet
                  if (allDay == 1 || start >= System.currentTimeMillis()) {
                     events.add(new CalendarEvent(title, description, start, end, allDay, color));
                  }
               } while (cursor.moveToNext());
            }

            cursor.close();
         }

         // Sorts ascending by start; lists with zero or one element are returned as they are.
         if (events.size() > 1) {
            CollectionsKt.sortWith(events, java.util.Comparator.comparingLong(CalendarEvent::getStart));
         }

         return events;
      } else {
         return null;
      }
   }

   /**
    * month uses Calendar.MONTH numbering (0 = January ... 11 = December). 11 and any value outside
    * 0..10, negatives included, select the December resource.
    */
   public static final String getShortMonthName(int month, Context context) {
      switch (month) {
         case 0:
            month = R.string.january;
            break;
         case 1:
            month = R.string.february;
            break;
         case 2:
            month = R.string.march;
            break;
         case 3:
            month = R.string.april;
            break;
         case 4:
            month = R.string.may;
            break;
         case 5:
            month = R.string.june;
            break;
         case 6:
            month = R.string.july;
            break;
         case 7:
            month = R.string.august;
            break;
         case 8:
            month = R.string.september;
            break;
         case 9:
            month = R.string.october;
            break;
         case 10:
            month = R.string.november;
            break;
         default:
            month = R.string.december;
      }

      String name = context.getString(month);
      return name;
   }

   /**
    * Same 0-based numbering and December fallback as getShortMonthName, with the full-name
    * resources.
    */
   public static final String getFullMonthName(int month, Context context) {
      switch (month) {
         case 0:
            month = R.string.full_january;
            break;
         case 1:
            month = R.string.full_february;
            break;
         case 2:
            month = R.string.full_march;
            break;
         case 3:
            month = R.string.full_april;
            break;
         case 4:
            month = R.string.full_may;
            break;
         case 5:
            month = R.string.full_june;
            break;
         case 6:
            month = R.string.full_july;
            break;
         case 7:
            month = R.string.full_august;
            break;
         case 8:
            month = R.string.full_september;
            break;
         case 9:
            month = R.string.full_october;
            break;
         case 10:
            month = R.string.full_november;
            break;
         default:
            month = R.string.full_december;
      }

      String name = context.getString(month);
      return name;
   }

   /**
    * Gives the short weekday name for epoch seconds in zoneId; seconds is reused to hold the
    * resource id once the day is known.
    */
   public static final String getWeekdayNameInZone(Context context, int seconds, String zoneId) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // On API 26 and above java.time resolves the day, and ZoneId.of throws for an unknown ID.
         DayOfWeek dayOfWeek = Instant.ofEpochSecond((long)seconds).atZone(ZoneId.of(zoneId)).getDayOfWeek();
         // Every DayOfWeek constant has its own case, so the default branch is not reached for a
         // non-null day.
         switch (dayOfWeek) {
            case FRIDAY:
               seconds = R.string.fri_camel;
               break;
            case MONDAY:
               seconds = R.string.mon_camel;
               break;
            case SATURDAY:
               seconds = R.string.sat_camel;
               break;
            case SUNDAY:
               seconds = R.string.sun_camel;
               break;
            case THURSDAY:
               seconds = R.string.thu_camel;
               break;
            case TUESDAY:
               seconds = R.string.tue_camel;
               break;
            case WEDNESDAY:
               seconds = R.string.wed_camel;
               break;
            default:
               com.google.android.gms.internal.measurement.a_2.b();
               return null;
         }

         String name = context.getString(seconds);
         return name;
      } else {
         // Older devices use Calendar, where TimeZone.getTimeZone falls back to GMT for an unknown
         // ID; seconds are widened to long before multiplying by 1000.
         Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
         calendar.setTimeInMillis((long)seconds * 1000L);
         // Field 7 is DAY_OF_WEEK, 1 = Sunday through 7 = Saturday; the default covers 7.
         switch (calendar.get(7)) {
            case 1:
               seconds = R.string.sun_camel;
               break;
            case 2:
               seconds = R.string.mon_camel;
               break;
            case 3:
               seconds = R.string.tue_camel;
               break;
            case 4:
               seconds = R.string.wed_camel;
               break;
            case 5:
               seconds = R.string.thu_camel;
               break;
            case 6:
               seconds = R.string.fri_camel;
               break;
            default:
               seconds = R.string.sat_camel;
         }

         String name = context.getString(seconds);
         return name;
      }
   }
}
