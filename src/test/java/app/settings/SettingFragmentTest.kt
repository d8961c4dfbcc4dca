/*
 * Exercises MainActivity's Settings tab under Robolectric with native graphics on a 360x640 dp
 * xhdpi screen. Each test opens the tab through open(), clicks rows and checks the outcome on the
 * row's mode text. It also checks the saved settings, read back through ObjectHolder(activity,
 * 14).loadSettings() or the prefs_key preferences, and widgets drawn by
 * ClockDrawHelper.renderItemBitmap. Shots saves screens and rendered bitmaps as PNGs along the
 * way.
 */
package app.settings

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ObjectHolder
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import standin.ForecastServer
import java.time.Instant
import com.evratro.colorwidgets.assemblewidget.custom.ItemSettingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The Settings tab (MainActivity's fourth tab): rows read their attributes, a choice is saved where the renderers read it back, rows open their screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingFragmentTest {

    private fun open(): Pair<MainActivity, SettingFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.tabBar.tabs[3].performClick()
        // Idling lets the tab switch finish, so settingFragment's view and binding exist when it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.settingFragment.value
    }

    /** A widget drawn as the app draws it, with no settings passed: the renderer reads the saved ones. */
    private fun render(activity: Activity, item: BaseItem, weather: WeatherModel, name: String): Bitmap =
        runBlocking { ClockDrawHelper.renderItemBitmap(activity, item.toRecord(), 600, emptyList<Any>(), null, weather, null) }.also { Shots.png(it, name) }

    /**
     * Every ItemSettingView shows its current choice in tv_mode, and clicking that text is how
     * these tests change it.
     */
    private fun modeText(row: ItemSettingView): TextView = row.findViewById(R.id.tv_mode)

    @Test
    fun rowsShowTheirTitlesAndControls() {
        val (_, fragment) = open()
        val time = fragment.binding.vTime
        assertEquals("Time format", (time.findViewById<TextView>(R.id.tv_title)).text.toString())
        // The time row is expected to show its mode text, the calendar row a switch and the help
        // row a next arrow.
        assertEquals(View.VISIBLE, modeText(time).visibility)
        assertEquals(View.VISIBLE, fragment.binding.vCalendar.findViewById<View>(R.id.sw).visibility)
        assertEquals(View.VISIBLE, fragment.binding.vHelp.findViewById<View>(R.id.image_next).visibility)
    }

    @Test
    fun clockFormatAndUnitShowInRenderedWidgets() {
        val (activity, fragment) = open()
        Shots.screen(fragment.requireView(), "settings-tab")
        // The forecast JSON is parsed with Gson into the WeatherModel the renderers take.
        val weather = Gson().fromJson(ForecastServer.forecastJson(48.85, 2.35, 3, Instant.now()), WeatherModel::class.java)
        // Style 20 draws AM/PM in 12 h, so the two formats differ at any hour.
        val clock = ItemClock(style = 20, colorsBg = "#202020", color1 = "#FFFFFF", color2 = "#FF9500", city1 = com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow())
        val sky = ItemWeather(id = 0).apply { colorsBg = "#1E3A5F"; color1 = "#FFFFFF" }
        // These are the settings before the clicks; compared with those read after, they show that
        // both choices were saved.
        val before = ObjectHolder(activity, 14).loadSettings()
        val clockBefore = render(activity, clock, weather, "settings-clock-before")
        val skyBefore = render(activity, sky, weather, "settings-weather-before")
        // One click each changes the time format and the temperature unit.
        modeText(fragment.binding.vTime).performClick()
        modeText(fragment.binding.vTemp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val after = ObjectHolder(activity, 14).loadSettings()
        // sameAs compares pixels, and render passes no settings, so a changed bitmap shows the
        // renderer read the new saved values itself.
        assertFalse(clockBefore.sameAs(render(activity, clock, weather, "settings-clock-after")))
        assertFalse(skyBefore.sameAs(render(activity, sky, weather, "settings-weather-after")))
        assertNotEquals(before.is24, after.is24)
        assertNotEquals(before.isC, after.isC)
        // Each row's text must equal the display string of the value now saved.
        assertEquals(after.timeFormat, modeText(fragment.binding.vTime).text.toString())
        assertEquals(after.temperatureUnit, modeText(fragment.binding.vTemp).text.toString())
    }

    /** In 12 h weather style 2's hour labels ("07:00 AM") each stay inside their own column. */
    @Test
    fun twelveHourLabelsFitTheirColumns() {
        val (activity, fragment) = open()
        // The click changes the saved time format before the widget is drawn, so the renderer
        // reads it back.
        modeText(fragment.binding.vTime).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val weather = Gson().fromJson(ForecastServer.forecastJson(48.85, 2.35, 3, Instant.now()), WeatherModel::class.java)
        val bmp = render(activity, ItemWeather(id = 2), weather, "settings-weather-2-12h")
        // The hour row: five columns between 6% margins, the white labels in the band from 55% to 66% of the height.
        val colW = bmp.width * 0.88f / 5
        // A column x is inked when any pixel in the band has green and blue above 200, the white
        // label colour; integer division floors the band's rows.
        fun inked(x: Int) = (bmp.height * 55 / 100 until bmp.height * 66 / 100).any { Color.green(bmp.getPixel(x, it)) > 200 && Color.blue(bmp.getPixel(x, it)) > 200 }
        fun border(k: Int) = (bmp.width * 0.06f + colW * k).toInt()
        // All six borders need a 5 px strip, offsets -2 to 2, with no ink, so no label crosses
        // into a neighbour or the margin.
        for (k in 0..5) assertFalse("label across border $k", (-2..2).any { inked(border(k) + it) })
        // Each of the five columns must hold some ink, so every label is drawn.
        for (k in 0..4) assertTrue("label $k", (border(k) until border(k + 1)).any { inked(it) })
    }

    @Test
    fun dateFormatIsPickedInTheDialogAndSaved() {
        val (activity, fragment) = open()
        modeText(fragment.binding.vDate).performClick()
        // The date row opens a choice dialog instead of toggling, and the newest dialog shown is
        // taken.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        val rows = (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
        val row = findRow(rows, "yyyy-MM-dd")
        assertNotNull(row)
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pattern is expected in the prefs_key file under format_date.
        val prefs = activity.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        assertEquals("yyyy-MM-dd", prefs.getString("format_date", null))
        assertEquals("yyyy-MM-dd", modeText(fragment.binding.vDate).text.toString())
    }

    @Test
    fun rowsOpenTheirScreens() {
        val (activity, fragment) = open()
        // Each row is paired with the activity its click must start.
        val rows = listOf(fragment.binding.vLanguage to LanguageActivity::class.java, fragment.binding.tvGo to PremiumActivity::class.java,
            fragment.binding.vHelp to HelpActivity::class.java)
        for ((row, screen) in rows) {
            row.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            // Forty rounds of 100 ms looper time plus a 20 ms real sleep give background image
            // loads time to finish before the capture.
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }  // Glide's page images
            Shots.screen(opened.window.decorView, "settings-" + screen.simpleName)
        }
    }

    /**
     * Searches depth first in child order. Each child is tested before its subtree, and the first
     * clickable view wins if its tv_item, found in itself or below, has exactly the given text.
     * Returns null when none matches.
     */
    private fun findRow(group: View, text: String): View? {
        if (group is android.view.ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child.hasOnClickListeners() && child.findViewById<TextView>(R.id.tv_item)?.text?.toString() == text) return child
                findRow(child, text)?.let { return it }
            }
        }
        return null
    }
}
