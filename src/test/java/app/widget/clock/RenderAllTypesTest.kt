package app.widget.clock

import android.content.Context
import android.graphics.Bitmap
import com.evratro.colorwidgets.assemblewidget.Shots
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.monitor.ItemMonitor
import app.widget.model.GradientLayout
import app.widget.model.GradientStyle
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemText
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import model.SavedWidget
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.ForecastServer
import java.io.File
import java.io.FileOutputStream
import java.time.Instant

/**
 * A design of each of the ten widget types, in several styles, goes the app's way
 * (BaseItem subclass -> toRecord, i.e. Gson json in a SavedWidget) through
 * ClockDrawHelper.renderItemBitmap; each bitmap is written to target/screens/render-<type>-<style>.png
 * and must show more than its background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderAllTypesTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** type 1's data: what the forecast stand-in answers for Paris, parsed as the app parses it. */
    private fun weather(): WeatherModel =
        Gson().fromJson(ForecastServer.forecastJson(48.85, 2.35, 3, Instant.now()), WeatherModel::class.java)

    /** Types 3 and 7 read ItemMonitor; Robolectric reports no battery, memory or storage, so known readings are set after refresh. */
    private fun monitor(): ItemMonitor = ItemMonitor().also {
        it.refresh(context)
        it.batteryPercent = 72; it.charging = true; it.temperature = 31.5f; it.voltage = 4.1f
        it.totalMem = 8L shl 30; it.availMem = 3L shl 30
        it.storageVolumes.clear(); it.storageVolumes.add(app.monitor.StorageVolumeInfo(128L shl 30, 40L shl 30, true))
    }

    private fun designs(): List<BaseItem> {
        val day = 24L * 3600 * 1000
        val out = ArrayList<BaseItem>()
        for (s in 0..3) out += ItemWeather(id = s).apply { colorsBg = "#1E3A5F"; color1 = "#FFFFFF" }
        for (s in listOf(0, 1, 2, 3, 10, 12)) out += ItemClock(style = s, colorsBg = "#202020", color1 = "#FFFFFF", color2 = "#FF9500",
            city1 = ItemTimeShow())
        for (s in listOf(0, 1, 4, 10, 14)) out += progress.ProgressConfig(style = s)
        for (s in listOf(0, 4, 5, 6)) out += GradientLayout(style = s)
        for (s in 0..1) out += ItemPhoto(sizeType = s).apply { colorsBg = "#3A2E5F"; itemText = ItemText(text = "Holiday") }
        // A photo design with a picked photo (a file path in arrPhotos, as the editor stores it).
        out += ItemPhoto(sizeType = 0).apply { itemText = ItemText(text = "Beach", y = 0.85f); arrPhotos.add(photoFile().path) }
        for (s in 0..2) out += ItemNote(sizeType = 0, id = s, colorsBg = "#FFF3B0", color = "#333333").apply { itemText.text = "Buy milk\nCall Ann"; itemText.s = 0.4f }
        for (s in listOf(0, 1, 2, 3, 7)) out += GradientStyle(style = s)
        for (s in listOf(0, 1, 3, 5)) out += ItemContact(style = s, colorsBg = "#0B3D2E", color1 = "#FFFFFF", color2 = "#34C759",
            contact1 = ItemPhone(name = "Ann Lee", id = "1"), contact2 = ItemPhone(name = "Bob", id = "2"))
        for (s in 0..3) out += ItemCountdown(id = s, color = "#FFFFFF", color2 = "#FFD60A", colorsBg = "#5E1F3A", time = System.currentTimeMillis() + 12 * day + 5 * 3600_000L,
            itemText = ItemText(text = "Trip"))
        // ItemDayCounter's init sets the start 100 days back, so the start is assigned after construction.
        for (s in 0..3) out += ItemDayCounter(id = s, color = "#FFFFFF", colorsBg = "#1F3A5E", itemText = ItemText(text = "Together"))
            .apply { time = System.currentTimeMillis() - 400 * day }
        return out
    }

    @Test
    fun everyTypeRendersItsDesign() {
        val weather = weather()
        val monitor = monitor()
        val settings = ItemSettingWeather()
        val failures = ArrayList<String>()
        val runs = designs().map { it to true } + designs().filter { it.type in listOf(5, 6, 9, 10) }.map { it to false }
        for ((item, thumbnail) in runs) {
            val record: SavedWidget = item.toRecord()
            // true is what renderItemBitmap defaults to (preview/thumbnail: no item text); false also draws the item's text.
            val name = "render-${record.type}-${item.style}${if (record.type == 5 || record.type == 6) "-" + record.size else ""}${if ((item as? ItemPhoto)?.arrPhotos?.isNotEmpty() == true) "-photo" else ""}${if (thumbnail) "" else "-text"}"
            val bmp: Bitmap = try {
                onMain { ClockDrawHelper.renderItemBitmap(context, record, 600, emptyList<Any>(), monitor, weather, settings, thumbnail, true) }
            } catch (e: Throwable) {
                failures += "$name threw $e"; e.printStackTrace(); continue
            }
            Shots.png(bmp, name)
            val share = shareNotBackground(bmp, item.colorsBg)
            println("$name ${bmp.width}x${bmp.height} non-background ${"%.1f".format(share * 100)}%")
            // A plain note (style 0) has no pattern, so its preview without the item text is the bare note.
            val bareByDesign = record.type == 6 && item.style == 0 && thumbnail
            if (share < 0.005 && !bareByDesign) failures += "$name is blank (${"%.2f".format(share * 100)}% drawn)"
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Runs [block] without blocking the main looper, as the app does (it renders in coroutines): a named
     * font is asked of the fonts provider, whose answer is posted to the main looper, so runBlocking on
     * the main thread left every such font to RenderUtils.loadTypeface's 4 s timeout.
     */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(1) }
        return runBlocking { result.await() }
    }

    /** A 400x300 sky-and-sea picture written to a file, standing in for a photo the user picked. */
    private fun photoFile(): File {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bmp)
        val paint = android.graphics.Paint()
        paint.shader = android.graphics.LinearGradient(0f, 0f, 0f, 180f, Color.parseColor("#4FC3F7"), Color.parseColor("#E1F5FE"), android.graphics.Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, 400f, 180f, paint)
        paint.shader = null; paint.color = Color.parseColor("#0277BD"); canvas.drawRect(0f, 180f, 400f, 300f, paint)
        paint.color = Color.parseColor("#FFEB3B"); canvas.drawCircle(300f, 70f, 35f, paint)
        val file = File(context.cacheDir, "photo-beach.png")
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Share of the opaque pixels that are not the design's background colour (nor transparent). */
    private fun shareNotBackground(bmp: Bitmap, bg: String?): Double {
        val bgColor = bg?.split(",")?.firstOrNull()?.let { runCatching { Color.parseColor(it.trim()) }.getOrNull() }
        val px = IntArray(bmp.width * bmp.height)
        bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        var drawn = 0
        for (p in px) {
            if (Color.alpha(p) < 16) continue
            if (bgColor != null && close(p, bgColor)) continue
            drawn++
        }
        return drawn.toDouble() / px.size
    }

    private fun close(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24
}
