package app.widget.clock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.calendar.util.CalendarUtilsKt
import app.calendar.util.DateTimeUtils
import app.monitor.CountdownConfig
import app.monitor.CountdownLayout
import app.weather.draw.WidgetDrawing
import app.widget.drawing.DefaultItems
import com.bumptech.glide.d_2
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Astro
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Current
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Forecast
import com.evratro.colorwidgets.assemblewidget.database.item_weather.ForecastDay
import com.evratro.colorwidgets.assemblewidget.database.item_weather.Location
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import com.google.android.gms.internal.consent_sdk.a_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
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
     * hour labels (CalendarUtilsKt.formatTime) and getWeekdayNameInZone read an instant in the given zone.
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

    /**
     * A forecast day west of UTC (its date_epoch is the date's UTC midnight): the sunrise lands on that date in the
     * place's zone and the day's label is that date's weekday.
     */
    @Test
    fun forecastDayWestOfUtc() {
        val date = LocalDate.of(2026, 12, 17)   // a Thursday
        val day = ForecastDay(time = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond().toInt(), astro = Astro(sunrise = "07:15 AM"))
        val model = WeatherModel(location = Location(tzId = "America/New_York"), forecast = Forecast(listOf(day)))
        assertEquals(date.atTime(7, 15).atZone(ZoneId.of("America/New_York")).toInstant().toEpochMilli(), model.forecast.getSunriseTime(0, "America/New_York"))
        val texts = ArrayList<String>()
        runBlocking { DefaultItems.drawWeatherG5(context(), recording(texts), Paint(), 400, ItemWeather().apply { font = null; font2 = null }, model, ItemSettingWeather()) }
        assertTrue(texts.toString(), "Thu" in texts)
    }

    /** City tiles (clock style 16): a city whose date is already the device's next one is labelled tomorrow, at any hour. */
    @Test
    fun cityTileDayLabel() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))   // UTC-12
        try {
            val texts = ArrayList<String>()
            val city = ItemTimeShow(name = "Etc/GMT-12", shortname = "Far East")   // UTC+12
            runBlocking { ClockDrawHelper.drawItems(context(), recording(texts), Paint(), ItemClock(city1 = city), WeatherModel()) }
            assertEquals("Tomorrow", texts[texts.indexOf("Far East") + 2])
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun context() = org.robolectric.RuntimeEnvironment.getApplication()

    /** A canvas that keeps the texts drawn on it. */
    private fun recording(texts: MutableList<String>) = object : Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts.add(text)
            super.drawText(text, x, y, paint)
        }
    }

    private fun normalize(lon: Double): Double = ((lon + 540.0) % 360.0) - 180.0
}
