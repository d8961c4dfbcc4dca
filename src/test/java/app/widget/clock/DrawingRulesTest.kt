package app.widget.clock

import android.graphics.Color
import app.calendar.util.CalendarUtilsKt
import app.calendar.util.DateTimeUtils
import app.monitor.CountdownConfig
import app.monitor.CountdownLayout
import app.weather.draw.WidgetDrawing
import com.bumptech.glide.d_2
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Current
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Location
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.google.android.gms.internal.consent_sdk.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone

/** The arithmetic and settings the widget drawings rest on, through the app's own code. */
@RunWith(RobolectricTestRunner::class)
class DrawingRulesTest {

    /** Countdown (type 9): d_2.T gives days/hours/minutes left, d_2.U calendar units; a past target is all zeros. */
    @Test
    fun countdownArithmetic() {
        val min = 60_000L; val hour = 60 * min; val day = 24 * hour
        assertEquals(CountdownConfig(1, 1, 1), d_2.T(System.currentTimeMillis() + day + hour + min + 30_000))
        assertEquals(CountdownConfig(120, 0, 0), d_2.T(System.currentTimeMillis() + 120 * day + 30_000))
        assertEquals(CountdownConfig(0, 0, 0), d_2.T(System.currentTimeMillis() - day))
        // d_2.U counts in the default zone: one with no daylight-saving change, so a clock change between now and the target can't move an hour.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val target = ZonedDateTime.now().plusYears(1).plusMonths(2).plusDays(3).plusHours(4).plusMinutes(5).plusSeconds(30)
            assertEquals(CountdownLayout(1, 2, 3, 4, 5), d_2.U(target.toInstant().toEpochMilli()))
        } finally {
            TimeZone.setDefault(zone)
        }
        assertEquals(CountdownLayout(0, 0, 0, 0, 0), d_2.U(System.currentTimeMillis() - day))
    }

    /** Day counter (type 10): e_2.g counts whole days and calendar months between first days of month. */
    @Test
    fun dayCounterArithmetic() {
        val start = LocalDate.of(2024, 1, 31)
        val today = LocalDate.of(2025, 3, 2)
        assertEquals(396L, DateTimeUtils.daysBetween(start, today))
        assertEquals(14L, DateTimeUtils.monthsBetween(DateTimeUtils.firstDayOfMonth(start), DateTimeUtils.firstDayOfMonth(today)))
    }

    /** Units (ItemSettingWeather): temperature C/F, wind, rain. */
    @Test
    fun units() {
        val c = ItemSettingWeather()
        val f = ItemSettingWeather(isC = false)
        assertEquals("20°", c.formatTemperature(20.0)); assertEquals("°C", c.temperatureUnit)
        assertEquals("68°", f.formatTemperature(20.0)); assertEquals("°F", f.temperatureUnit)
        assertEquals(-40, f.getTemperature(-40.0))
        assertEquals(36, ItemSettingWeather(wind = 0).getWindScale(36.0))
        assertEquals(10, ItemSettingWeather(wind = 1).getWindScale(36.0))
        assertEquals(22, ItemSettingWeather(wind = 2).getWindScale(36.0))
        assertEquals("m/s", ItemSettingWeather(wind = 1).getWindUnit())
        assertEquals("0.9", ItemSettingWeather(rain = 1).formatRain(25.0))
        assertEquals("25", ItemSettingWeather(rain = 0).formatRain(25.0))
    }

    /**
     * 12/24 h: the clocks' hour (a_2.m) is two digits 00-23 with 24 h, 1-12 unpadded with 12 h; the weather's
     * hour labels (CalendarUtilsKt.formatTime) and day labels (getWeekdayNameInZone) are read in the place's zone.
     */
    @Test
    fun twelveOrTwentyFourHours() {
        fun at(h: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(Calendar.HOUR_OF_DAY, h) }
        val h24 = ItemSettingWeather(is24 = true)
        val h12 = ItemSettingWeather(is24 = false)
        assertEquals(listOf("00", "07", "12", "19"), listOf(0, 7, 12, 19).map { a_2.m(h24, at(it)) })
        assertEquals(listOf("12", "7", "12", "7"), listOf(0, 7, 12, 19).map { a_2.m(h12, at(it)) })
        val tuesdayNight = 1_700_000_000   // 2023-11-14 22:13:20 UTC, Wednesday 07:13 in Tokyo
        assertEquals(listOf("22:13", "10:13 PM", "07:13 AM"), listOf(
            CalendarUtilsKt.formatTime(tuesdayNight, "UTC", true), CalendarUtilsKt.formatTime(tuesdayNight, "UTC", false),
            CalendarUtilsKt.formatTime(tuesdayNight, "Asia/Tokyo", false)))
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        assertEquals(listOf("Tue", "Wed"), listOf("UTC", "Asia/Tokyo").map { CalendarUtilsKt.getWeekdayNameInZone(context, tuesdayNight, it) })
    }

    /** Day and night (CalendarUtilsKt.isDaytime, on the solar/ sun code): day where the sun is overhead now, night at the antipode. */
    @Test
    fun dayAndNight() {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val hours = utc.get(Calendar.HOUR_OF_DAY) + utc.get(Calendar.MINUTE) / 60.0
        val noonLon = normalize((12.0 - hours) * 15.0)
        val place = { lon: Double -> ItemTimeShow().apply { lat = 0.0; this.lon = lon } }
        assertTrue("noon at lon $noonLon", CalendarUtilsKt.isDaytime(place(noonLon), null, utc))
        assertFalse("midnight at lon ${normalize(noonLon + 180)}", CalendarUtilsKt.isDaytime(place(normalize(noonLon + 180)), null, utc))
        // A night reading (is_day 0) gets the weather widgets' night background at any local hour, here about noon at the place.
        val offset = (48 - utc.get(Calendar.HOUR_OF_DAY)) % 24 - 12
        val night = WeatherModel(location = Location(tzId = String.format("GMT%+03d:00", offset)), current = Current(isDay = 0))
        assertEquals(listOf("#0F2027", "#203A43", "#2C5364").map(Color::parseColor), WidgetDrawing.getGradientForTime(night))
    }

    private fun normalize(lon: Double): Double = ((lon + 540.0) % 360.0) - 180.0
}
