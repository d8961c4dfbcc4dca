package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ForecastDay(
  @SerializedName("date_epoch") val time: Int = 0,
  @SerializedName("day") val day: Day = Day(),
  @SerializedName("astro") val astro: Astro = Astro(),
  @SerializedName("hour") val hour: List<Hour> = emptyList(),
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ForecastDay) return false

    if (time != other.time) return false
    if (day != other.day) return false
    if (astro != other.astro) return false
    if (hour != other.hour) return false

    return true
  }

  override fun hashCode(): Int {
    var result = time
    result = 31 * result + day.hashCode()
    result = 31 * result + astro.hashCode()
    result = 31 * result + hour.hashCode()
    return result
  }

  /**
   * Applies a 12-hour clock text such as "06:45 AM" to this day's date and returns epoch millis.
   * If the text cannot be parsed, the day's own time is returned.
   */
  fun parseTimeMillis(timeTxt: String, tzId: String?): Long {
    // With a null zone ID the clock time is read in the device's default zone.
    val zone: Calendar = if (tzId === null) {
      Calendar.getInstance()
    } else {
      Calendar.getInstance(TimeZone.getTimeZone(tzId))
    }
    // date_epoch is in seconds. Multiplying by a Long gives millis without Int overflow; this is
    // the fallback returned when parsing fails.
    zone.timeInMillis = time * 1000L
    try {
      val parts = timeTxt.trim().split("\\s+".toRegex())
      // Text with fewer than two tokens, such as "06:45", leaves the day's own time unchanged.
      if (parts.size >= 2) {
        val timePart = parts[0]
        val ampm = parts[1].uppercase(Locale.US)
        val hhmm = timePart.split(":")
        // A missing or non-numeric hour or minute becomes 0 and is not rejected.
        val h = hhmm.getOrNull(0)?.toIntOrNull() ?: 0
        val m = hhmm.getOrNull(1)?.toIntOrNull() ?: 0
        val isPm = ampm.startsWith("P")
        // h % 12 maps 12 AM to hour 0 and 12 PM to hour 12. For example, "06:45 PM" gives 6 + 12 =
        // 18.
        val hour24 = h % 12 + (if (isPm) 12 else 0)

        // date_epoch is the date's UTC midnight, so the date is read in UTC and the clock time set on
        // it in the zone; read in a zone west of UTC it would be the day before.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        date.timeInMillis = time * 1000L
        zone.apply {
          set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
          set(Calendar.HOUR_OF_DAY, hour24)
          set(Calendar.MINUTE, m)
          set(Calendar.SECOND, 0)
          set(Calendar.MILLISECOND, 0)
        }
      }
    } catch (_: Exception) {
    }
    return zone.timeInMillis
  }

  companion object {

    @JvmStatic
    fun getSunriseEpoch(day: ForecastDay): Int {
      // Dividing by 1000 truncates back to whole epoch seconds.
      return (day.parseTimeMillis(day.astro.sunrise, null) / 1000).toInt()
    }

    @JvmStatic
    fun getSunsetEpoch(day: ForecastDay): Int {
      return (day.parseTimeMillis(day.astro.sunset, null) / 1000).toInt()
    }
  }

  override fun toString(): String {
    return "ForecastDay(time=$time, day=$day, astro=$astro, hour=$hour)"
  }
}
