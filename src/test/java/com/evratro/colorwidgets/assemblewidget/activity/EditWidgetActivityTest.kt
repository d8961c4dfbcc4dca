package com.evratro.colorwidgets.assemblewidget.activity

import com.evratro.colorwidgets.assemblewidget.Shots
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.editor.ClockEditor
import app.editor.ContactEditor
import app.editor.GeneralEditor
import app.editor.IconWeatherEditor
import app.editor.IconWeatherLoadCoroutine
import app.editor.NoteEditor
import app.editor.PhotoEditor
import app.editor.TimeItemEditor
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.time.Duration

/**
 * The editor opens on a Widgets-tab template of each type with that type's editor and rows, a
 * colour pick changes the item, and save writes the design's thumbnail PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditWidgetActivityTest {

    private fun idle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The preview bitmap once it has replaced [old] and every rebuild the edits launched (lifecycleScope jobs: drawn on Dispatchers.IO, set on main) has landed. */
    private fun preview(activity: EditWidgetActivity, old: Bitmap? = null): Bitmap {
        val image = activity.binding.previewImage as ImageView
        val jobs = activity.lifecycleScope.coroutineContext.job
        Shots.until { jobs.children.none { it.isActive } && (image.drawable as BitmapDrawable?)?.bitmap.let { it != null && it !== old } }
        return (image.drawable as BitmapDrawable).bitmap
    }

    private fun open(type: Int, size: Int = 0, more: String = ""): EditWidgetActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java)
            .putExtra("data_intent", "{\"type\":$type,\"style\":0,\"size\":$size,\"premium\":0$more}")
        val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun shot(activity: EditWidgetActivity, name: String) = Shots.screen(activity.binding.root, "editor-$name", 720, 1280)

    /**
     * A tap on each Widgets-tab page's first template opens the editor with the font row (every renderer reads the
     * font) and, for the day counter, a visible count (permissions granted; no location fix, so no forecast fetch).
     */
    @Test
    fun eachTypeOpensFromItsTemplate() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CALENDAR)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val expected = mapOf(
            1 to IconWeatherEditor::class.java, 2 to ClockEditor::class.java, 3 to GeneralEditor::class.java,
            4 to GeneralEditor::class.java, 5 to PhotoEditor::class.java, 6 to NoteEditor::class.java,
            7 to GeneralEditor::class.java, 8 to ContactEditor::class.java, 9 to TimeItemEditor::class.java,
            10 to TimeItemEditor::class.java,
        )
        assertEquals(expected.keys, main.widgetFragment.sections.map { it.type }.toSet())
        for (section in main.widgetFragment.sections) {
            solar.ActionLambda(main.widgetFragment, 9).invoke(section.items[0])
            var started: Intent? = null
            Shots.until { shadowOf(app).nextStartedActivity?.also { started = it } != null }
            val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, started).setup().get()
            idle()
            assertEquals(expected[section.type], activity.baseEdit.javaClass)
            assertEquals(section.type, activity.baseEdit.item.type)
            assertTrue("type ${section.type} has rows", activity.binding.container.childCount > 0)
            assertNotNull("type ${section.type} has the font row", activity.baseEdit.font1Picker)
            if (section.type == 10) {
                // The day counter draws its count in colour 2 over the background colour.
                val item = activity.baseEdit.item
                Shots.until { previewPixels(activity) != null }
                assertTrue(item.color2 != item.colorsBg && android.graphics.Color.parseColor(item.color2) in previewPixels(activity)!!)
            }
            shot(activity, "type${section.type}")
        }
    }

    private fun previewPixels(activity: EditWidgetActivity): IntArray? =
        ((activity.binding.previewImage as android.widget.ImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
            ?.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    /** Opens the Widgets-tab template of [type] as ItemPermissionCallback sends it and waits for its first preview. */
    private fun openTemplate(type: Int): EditWidgetActivity {
        val item = app.heart.WidgetListFragment.readSections(RuntimeEnvironment.getApplication()).first { it.type == type }.items[0]
        val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java)
            .putExtra("data_intent", com.google.gson.Gson().toJson(item))).setup().get()
        Shots.until { previewPixels(activity) != null }
        return activity
    }

    /** A countdown date picked in its row (TaskRunner 3) and note strokes back from the draw screen redraw the preview. */
    @Test
    fun theTypesOwnFieldsShowInThePreview() {
        val countdown = openTemplate(9)
        val row = countdown.binding.container.getChildAt(0) as app.ui2.CountdownView
        val date = (row.bindings.valueText as android.widget.TextView).text.toString()
        assertFalse("the template carries its date", date.contains("1970"))
        val before = previewPixels(countdown)
        shot(countdown, "countdown-before")
        app.runtime.TaskRunner(3, countdown.baseEdit, row).invoke(System.currentTimeMillis() + 12 * 86_400_000L + 5 * 3_600_000L)
        Shots.until { !previewPixels(countdown).contentEquals(before) }
        assertFalse(previewPixels(countdown).contentEquals(before))
        assertFalse(date == (row.bindings.valueText as android.widget.TextView).text.toString())
        shot(countdown, "countdown-after")

        val note = openTemplate(6)
        val plain = previewPixels(note)
        shot(note, "note-before")
        val strokes = "[{\"arr_point\":[{\"x\":0.1,\"y\":0.2},{\"x\":0.5,\"y\":0.8},{\"x\":0.9,\"y\":0.2}],\"colors\":\"#E53935\",\"stroke\":0.4}]"
        app.editwidget.ActivityResultHandler(note, 2).onActivityResult(
            androidx.activity.result.ActivityResult(android.app.Activity.RESULT_OK, Intent().putExtra("data_intent", strokes)))
        Shots.until { !previewPixels(note).contentEquals(plain) }
        assertFalse(previewPixels(note).contentEquals(plain))
        shot(note, "note-strokes")
    }

    /** Picks from the colour and background-photo rows show in the preview (contact: the weather editor has no colour row). */
    @Test
    fun backgroundColourRowChangesTheItem() {
        val content = ContentServer.start().pointApp()
        val activity = open(8)
        Shots.until { activity.baseEdit.photoPicker!!.itemCount > 1 }
        val before = preview(activity)
        shot(activity, "before")
        app.editor.EditFieldListener(activity.baseEdit, 9).invoke("#FF0000")
        assertEquals("#FF0000", activity.baseEdit.item.colorsBg)
        app.editor.EditFieldListener(activity.baseEdit, 5).invoke(0.3f)
        assertEquals(0.3f, activity.baseEdit.item.round, 0f)
        val coloured = preview(activity, before)
        assertFalse(coloured.sameAs(before))
        shot(activity, "colour")
        app.editor.EditFieldListener(activity.baseEdit, 6).invoke(activity.baseEdit.photoPicker!!.items[1] as String)
        Shots.until { activity.baseEdit.item.background != null }
        assertTrue(File(activity.baseEdit.item.background!!).length() > 0)
        assertFalse(preview(activity, coloured).sameAs(coloured))
        shot(activity, "photo")
        content.stop()
    }

    @Test
    fun saveWritesTheThumbnail() {
        val activity = open(9, more = ",\"itemText\":{\"text\":\"Exam day\"}")
        activity.findViewById<View>(R.id.tv_save).performClick()
        // The render and the file write run on Dispatchers.IO (real threads): wait for them.
        Shots.until { activity.selectedWidget != null }
        val thumbs = File(activity.filesDir, "thumb").listFiles()
        assertTrue(thumbs != null && thumbs.any { it.name.endsWith(".png") && it.length() > 0 })
        assertNotNull(activity.selectedWidget)
        // The row as the app's own DAO reads it back (the insert runs on the IO dispatcher too).
        val dao = com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver.repository(org.robolectric.RuntimeEnvironment.getApplication()).widgetDao
        var rows = emptyList<model.SavedWidget>()
        Shots.until { rows = runBlocking { dao.getAllSaved().first() }; rows.isNotEmpty() }
        assertEquals(9, rows.first().type)
        // My store shows this file: the countdown's title is drawn on it (the editor's render without the text differs).
        val thumb = Shots.png(android.graphics.BitmapFactory.decodeFile(rows.first().thumbnail), "thumbnail-countdown")
        assertFalse(thumb.sameAs(runBlocking { app.widget.clock.ClockDrawHelper.renderItemBitmap(activity, rows.first(), thumb.width) }))
        // The after-save step ends in the saved dialog.
        assertTrue(Shots.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.saved) })
        Shots.screen(ShadowDialog.getLatestDialog().window!!.decorView, "editor-saved")
    }

    /** Picking a free icon pack in the weather editor downloads its zip from the content host and unpacks it. */
    @Test
    fun choosingAnIconPackDownloadsAndUnpacksIt() {
        val server = ContentServer.start().pointApp()
        try {
            val activity = open(1)
            val editor = activity.baseEdit as IconWeatherEditor
            val adapter = editor.iconStyle
            Shots.until { adapter.items.size > 2 }
            val before = preview(activity)
            shot(activity, "iconpack-before")
            val row = adapter.items.indexOfFirst { (it as ItemIconWeather?)?.name == "basic" }
            val holder = adapter.createViewHolder(activity.binding.container, adapter.getItemViewType(row))
            adapter.bindViewHolder(holder, row)
            holder.itemView.findViewById<View>(R.id.im_preview).performClick()
            val pack = File(activity.filesDir, "icon_weather/basic")
            Shots.until { (editor.item as ItemWeather).styleIcon != null }
            assertEquals("basic", (editor.item as ItemWeather).styleIcon)
            assertEquals(setOf("thumb.png", "sun.png", "moon.png", "cloud.png", "rain.png", "snow.png", "storm.png", "fog.png"), pack.list()!!.toSet())
            assertFalse(preview(activity, before).sameAs(before))   // the preview draws the pack's icons
            shot(activity, "iconpack-after")
        } finally {
            server.stop()
        }
    }

    /** A pack whose zip names a file outside its folder stops with IOException and writes nothing there. */
    @Test
    fun anIconPackEntryOutsideItsFolderIsRefused() {
        val zip = java.io.ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("../escaped.png")); it.write(1) }
        }.toByteArray()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { it.sendResponseHeaders(200, zip.size.toLong()); it.responseBody.use { o -> o.write(zip) } }
        http.start()
        try {
            val activity = open(1)
            val editor = activity.baseEdit as IconWeatherEditor
            val pack = ItemIconWeather("evil", 0, "http://127.0.0.1:${http.address.port}/evil.zip", "")
            val folder = File(editor.iconDir, "evil").also { it.mkdirs() }
            assertThrows(IOException::class.java) {
                runBlocking { IconWeatherLoadCoroutine(activity, editor.item as ItemWeather, pack, editor, 1, folder).load() }
            }
            assertFalse(File(editor.iconDir, "escaped.png").exists())
            assertNull((editor.item as ItemWeather).styleIcon)
        } finally {
            http.stop(0)
        }
    }
}
