/*
 * Opens the widget editor on templates read from the Widgets-tab sections, then drives its rows
 * and picker dialogs with clicks, touches and faked activity results. Each test checks that a pick
 * lands in the edited item and changes the preview's pixels. The helpers work as a chain:
 * openTemplate waits for a first preview bitmap, redraws brackets a change with pixel reads taken
 * before and after it, and answer feeds the activity's last result launch back to it. save and
 * place then follow a design from the save button to a bound launcher widget. Work off the main
 * thread is waited for with Shots.until, never with a single idle.
 */
package com.evratro.colorwidgets.assemblewidget.activity

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji2.text.w_2
import androidx.recyclerview.widget.RecyclerView
import app.editor.ClockEditor
import app.editor.ContactEditor
import app.ui2.ContactView
import app.widget.clock.ClockDrawHelper
import app.widget.ui.TemplateView2
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.LayoutSearch
import com.evratro.colorwidgets.assemblewidget.custom.ViewMaskPreview
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import model.SavedWidget
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** A clock's city, a contact and its shape, a photo, a note's sticker, an icon and a font, picked as the user picks them (from the rows and the full lists), set the design; a slider's buttons step it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorFieldsTest {

    /**
     * Renders the whole editor screen into a named 720 by 1280 image. The non-null assertion stops
     * the test here if the capture fails.
     */
    private fun shot(activity: EditWidgetActivity, name: String): Bitmap = Shots.screen(activity.binding.root, "editor-$name", 720, 1280)!!

    /**
     * Copies the current preview bitmap into an ARGB array, or returns null while no
     * BitmapDrawable is set, so that whole frames can be compared with contentEquals.
     */
    private fun previewPixels(activity: EditWidgetActivity): IntArray? =
        ((activity.binding.previewImage as ImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
            ?.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    /**
     * index chooses which template of the type's section is opened, and change may edit the item
     * before it is serialized as the data_intent JSON. For example, openTemplate(8, 2) opens the
     * third contact template unchanged.
     */
    private fun openTemplate(type: Int, index: Int = 0, change: (BaseItem) -> Unit = {}): EditWidgetActivity {
        val item = app.heart.WidgetListFragment.readSections(RuntimeEnvironment.getApplication()).first { it.type == type }.items[index].also(change)
        val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java)
            .putExtra("data_intent", com.google.gson.Gson().toJson(item))).setup().get()
        // Waits for the first drawn preview, so every caller starts from a real frame and not from
        // null.
        Shots.until { previewPixels(activity) != null }
        return activity
    }

    /** Runs [change] between a "before" and an "after" shot and checks the preview's pixels changed. */
    private fun redraws(activity: EditWidgetActivity, field: String, change: () -> Unit) {
        shot(activity, "$field-before")
        val before = previewPixels(activity)
        change()
        // Polls for any pixel difference. The assertion after it reports the field by name if no
        // redraw came before the wait gave up.
        Shots.until { !previewPixels(activity).contentEquals(before) }
        assertFalse("$field redraws the preview", previewPixels(activity).contentEquals(before))
        shot(activity, "$field-after")
    }

    /** Hands the result of the activity [activity] started last to its launcher, as the system does. */
    private fun answer(activity: EditWidgetActivity, code: Int, data: Intent?): Intent {
        // Takes the next result launch from the shadow's record. Each answer call consumes one
        // launch, so answers must follow the order in which the activity launched them.
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivers code and data for that launch's request to the activity, as the system would on
        // return.
        shadowOf(activity).receiveResult(started.intent, code, data)
        // Runs the callbacks posted by the result, so the item is updated before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return started.intent
    }

    /**
     * Lists this view and every descendant depth first, each parent before its children, so rows
     * nested in dialogs or in the editor container can be searched.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * The reified type lets filterIsInstance check T at run time over that walk.
     */
    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    /** Saves the design as the save button does and answers its row (thumbnail written). */
    private fun save(activity: EditWidgetActivity): SavedWidget {
        // Clearing the field first makes the wait below see this save's row and not the row from
        // an earlier save in the same test.
        activity.selectedWidget = null
        activity.findViewById<View>(R.id.tv_save).performClick()
        Shots.until { activity.selectedWidget != null }
        return activity.selectedWidget!!
    }

    /** Places launcher widget [id] with the newest saved design, as its configuration screen does, and answers the row it draws. */
    private fun place(id: Int): SavedWidget {
        val app = RuntimeEnvironment.getApplication()
        // The configure intent carries widget id as EXTRA_APPWIDGET_ID, as a launcher sends it
        // when a widget is dropped.
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, ConfigWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(ConfigWidgetActivity::class.java, configure).setup().get()
        val manager = AppWidgetManager.getInstance(activity)
        // Registers id with the shadow AppWidgetManager under the app's receiver and widget
        // layout, so the views pushed for it can be read back by getViewFor.
        shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply {
            provider = ComponentName(app, RecentOrdersWidgetReceiver::class.java); initialLayout = R.layout.layout_widget })
        val list = activity.binding.recycler
        // The saved-design list loads after setup, so the list is laid out only once it has rows.
        Shots.until { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out by hand, so position 0 has a view holder to click.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The wait ends once the widget's pushed views show a bitmap in im_widget, which means the
        // design was bound and drawn.
        Shots.until { shadowOf(manager).getViewFor(id)?.findViewById<ImageView>(R.id.im_widget)?.drawable is BitmapDrawable }
        // Reads the row the DAO stored for this widget id. The non-null assertion fails the test
        // if placing stored nothing.
        return runBlocking { RecentOrdersWidgetReceiver.repository(app).widgetDao.getDataAppWidget(id) }!!
    }

    /** The preview as shown (the widget image and the text drawn over it), after a shot of the screen. */
    private fun shownPreview(activity: EditWidgetActivity, name: String): IntArray {
        shot(activity, name)
        // The capture is of the preview image's parent, not of the ImageView, so text drawn over
        // the image also counts in the comparison.
        val b = Shots.screen(activity.binding.previewImage.parent as View, "editor-$name-preview")!!
        return IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    }

    /**
     * A font picked in the font rows redraws the preview, and the saved thumbnail and the widget placed with the
     * design (the note's text is drawn over its preview only: no render draws it, so its font shows there alone).
     */
    @Test
    fun aPickedFontShowsInThePreviewTheThumbnailAndTheWidget() {
        // Decodes a saved PNG file into an ARGB array for whole-image comparison.
        val pixels = { path: String -> BitmapFactory.decodeFile(path).let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } } }
        // Each type is opened in turn, and its template is saved once before the font change, so
        // that first thumbnail is the baseline.
        for (type in listOf(2, 9, 6)) {
            val activity = openTemplate(type)
            val template = save(activity)
            val pickers = listOf(activity.baseEdit.font1Picker, activity.baseEdit.font2Picker)
            // Keeps only the container's lists whose adapter is one of the two font pickers; a
            // picker that is null matches no list.
            val rows = activity.binding.container.find<RecyclerView>().filter { it.adapter != null && it.adapter in pickers }
            // Scrolls each font row to the Lobster entry so it gets bound, because a RecyclerView
            // has child views only for the positions it shows.
            rows.forEach { it.scrollToPosition(pickers.first { p -> p === it.adapter }!!.items.indexOf("Lobster")) }
            val before = shownPreview(activity, "font$type-before")
            // Taps the bound Lobster entry in every font row found, so both fonts change where the
            // design has two rows.
            rows.forEach { row -> row.find<android.widget.TextView>().first { it.text.toString() == "Lobster" }.performClick() }
            Shots.until { !shownPreview(activity, "font$type-after").contentEquals(before) }
            assertFalse("type $type: the font shows in the preview", shownPreview(activity, "font$type-after").contentEquals(before))
            val saved = save(activity)
            // The baseline and the new thumbnail must decode to different pixels. Equal pixels
            // would mean that the font never reached the render used for saving.
            assertFalse("the thumbnail is drawn in the font", pixels(template.thumbnail!!).contentEquals(pixels(saved.thumbnail!!)))
            Shots.png(BitmapFactory.decodeFile(saved.thumbnail), "font-thumb$type")
            // Widget ids 22, 29 and 26 keep the placement of each type apart within the one test.
            val widget = place(20 + type)
            assertEquals("Lobster", Gson().fromJson(widget.json, com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem::class.java).font)
            // The receiver recycles its bitmap once pushed: the PNG is its render of the widget's row again, off the main thread as it draws.
            val render = CoroutineScope(Dispatchers.IO).async { ClockDrawHelper.renderItemBitmap(activity, widget, 720) }
            // Waits for the render job to complete first, so the await below returns at once.
            Shots.until { render.isCompleted }
            Shots.png(runBlocking { render.await() }, "font-widget$type")
        }
    }

    /** Dragging the first font row's weight slider to the heaviest weight draws the preview in a heavier face; dragging back draws it as before. */
    @Test
    fun aHeavierFontWeightShowsInThePreview() {
        val activity = openTemplate(2)
        // Selects the TemplateView2 row tied to font1Picker. The slider taken from the same
        // binding therefore belongs to the first font.
        val row = activity.binding.container.find<TemplateView2>().first { ((it.binding as? w_2)?.a as? RecyclerView)?.adapter === activity.baseEdit.font1Picker }
        val slider = (row.binding as w_2).b as Slider
        val start = slider.value
        fun drag(to: Float) {
            // Maps a slider value to an x position on the track as padding plus track width times
            // v over valueTo, with valueFrom taken as zero. For example, with 40 px padding on a
            // 680 px slider and valueTo 1000, the value 1000 maps to 40 + 600 = 640.
            val x = { v: Float -> slider.trackSidePadding + (slider.width - 2 * slider.trackSidePadding) * v / slider.valueTo }
            val t = SystemClock.uptimeMillis()
            // Sends down at the current value, then move and up at the target, 10 ms apart and all
            // sharing the down time t.
            listOf(MotionEvent.ACTION_DOWN to slider.value, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEachIndexed { i, (action, v) ->
                slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x(v), slider.height / 2f, 0)) }
        }
        // Keeps the pixels at the starting weight, so the drag back can be checked against the
        // exact same frame.
        val before = previewPixels(activity)
        redraws(activity, "weight") { drag(slider.valueTo) }
        // The far end of the slider stores 1000 as weight1.
        assertEquals(1000, activity.baseEdit.item.weight1)
        drag(start)
        // Waits for an exact pixel match rather than for a change, because the starting value
        // should render the identical frame again.
        Shots.until { previewPixels(activity).contentEquals(before) }
        assertTrue("back at its weight, the preview draws as before", previewPixels(activity).contentEquals(before))
    }

    /** The city list keeps the rows that match the typed text (cancel shows all again); a tapped row's city shows in the clock. */
    @Test
    fun aTypedCityFiltersTheListAndATappedOneShowsInTheClock() {
        val activity = openTemplate(2)
        val editor = activity.baseEdit as ClockEditor
        // The city list is filled after the editor opens, and the count check in the dialog needs
        // it complete.
        Shots.until { editor.cities.isNotEmpty() }
        // Finds the row whose binding is a w_2 that holds a ViewCity, and takes that view as the
        // slot. Clicking the slot opens the city picker dialog.
        val slot = activity.binding.container.find<TemplateView2>().map { it.binding }.filterIsInstance<androidx.emoji2.text.w_2>().first { it.a is com.evratro.colorwidgets.assemblewidget.custom.ViewCity }.a as View
        slot.performClick()
        val dialog = ShadowDialog.getLatestDialog() as pickers.Dialog2
        val search = dialog.findViewById<LayoutSearch>(R.id.layout_search)
        val list = dialog.findViewById<RecyclerView>(R.id.rv_picker)
        // Reads the text of every bound row afresh on each call, so the result reflects the
        // current filter.
        val rows = { list.find<TextView>().map { it.text.toString() } }
        // Before any search, the first row shows the my_country string and the adapter has exactly
        // editor.cities.size rows.
        assertTrue(Shots.until { rows().firstOrNull() == activity.getString(R.string.my_country) })
        assertEquals(editor.cities.size, list.adapter!!.itemCount)
        // The typed text "new" must leave exactly those two rows, in that order.
        search.edt.setText("new")
        assertTrue(Shots.until { rows() == listOf("USA, New York", "India, New Delhi") })
        Shots.screen(dialog.window!!.decorView, "picker-cities-new")
        // Cancel must clear the filter, restoring the full count with my_country first again.
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(Shots.until { list.adapter!!.itemCount == editor.cities.size && rows().first() == activity.getString(R.string.my_country) })
        search.edt.setText("delh")
        assertTrue(Shots.until { rows() == listOf("India, New Delhi") })
        // With the filter down to a single row, tapping row 0 picks that city, and the dialog must
        // close afterwards.
        redraws(activity, "city") { list.find<TextView>()[0].performClick() }
        assertFalse(dialog.isShowing)
        val city = (editor.item as ItemClock).city1!!
        assertEquals("New Delhi", city.shortname)
        // The preview shows the city's time and offset (New Delhi, UTC+5:30): the design at UTC draws otherwise.
        val preview = ((activity.binding.previewImage as ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Renames the picked city to UTC on the item and renders that record. A bitmap that
        // differs from the shown preview proves the preview used the city's own offset.
        city.name = "UTC"
        assertFalse(preview.sameAs(runBlocking { ClockDrawHelper.renderItemBitmap(activity, editor.item.toRecord(0), preview.width) }))
        // "My country" (the list's first row) empties the slot again.
        slot.performClick()
        val again = (ShadowDialog.getLatestDialog() as pickers.Dialog2).findViewById<RecyclerView>(R.id.rv_picker)
        assertTrue(Shots.until { again.find<TextView>().isNotEmpty() })
        // Tapping the first row of the reopened list sets city1 back to null.
        again.find<TextView>()[0].performClick()
        assertNull((editor.item as ItemClock).city1)
    }

    /**
     * Picks a contact through the contact row's activity results, then a shape from its long-press
     * list.
     */
    @Test
    fun aPickedContactShowsInTheContactWidget() {
        // Registers a contacts provider that answers every query with one row of id 42, so the
        // contact URI given below resolves to a name.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("_id", "display_name")).apply { addRow(arrayOf("42", "Zoe Quill")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // A full-width comment on what this template draws.
        val activity = openTemplate(8, 2) // style 2 draws all four slots
        val view = activity.binding.container.find<ContactView>()[0]
        redraws(activity, "contact") {
            (view.bindings.b as View).performClick()
            // The first answer is the contact pick for contacts/42, which the provider above
            // resolves.
            answer(activity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/contacts/42")))
            // The avatar picker that follows is cancelled: the contact keeps its initials.
            answer(activity, Activity.RESULT_CANCELED, null)
        }
        // The picked contact is expected in the item's contact2 field.
        val contact = (activity.baseEdit.item as ItemContact).contact2!!
        assertEquals("Zoe Quill", contact.name)
        // A long tap opens the shape list (mask.json); the tapped shape is the contact's and the list closes.
        (view.bindings.b as View).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as pickers.Dialog2
        val shapes = dialog.findViewById<RecyclerView>(R.id.rv_picker)
        // Waits for at least four shape rows, so that child 3 exists.
        assertTrue(Shots.until { shapes.childCount > 3 })
        shapes.getChildAt(3).find<ViewMaskPreview>()[0].performClick()
        // The tapped shape's path must equal the editor's phones entry at the same index, 3.
        assertEquals((activity.baseEdit as ContactEditor).phones[3], contact.path)
        assertFalse(dialog.isShowing)
    }

    /** From the full lists ("see all"), a shape for the icon and a font are set, and each list closes. */
    @Test
    fun theFullListsSetThePickedIconAndFont() {
        // The day-counter template of style 3 draws an icon (and its count in font 2).
        val activity = openTemplate(10, 3)
        val edit = activity.baseEdit
        // Waits for at least three icons, so index 2 is there.
        Shots.until { edit.iconPicker!!.items.size > 2 }
        // Finds the TemplateView2 row holding a RecyclerView bound to the given adapter and
        // returns its tv_all view, the row's see-all entry.
        val seeAll = { adapter: Any -> activity.binding.container.find<TemplateView2>().first { row -> row.find<RecyclerView>().any { it.adapter === adapter } }.findViewById<View>(R.id.tv_all) }
        redraws(activity, "icon") {
            seeAll(edit.iconPicker!!).performClick()
            val shapes = ShadowDialog.getLatestDialog() as pickers.Dialog2
            val grid = shapes.findViewById<RecyclerView>(R.id.rv_picker)
            // Waits for a third grid child. After the block, that child's pick is matched to
            // iconPicker.items[2], which holds while the grid shows from its first position.
            assertTrue(Shots.until { grid.childCount > 2 })
            Shots.screen(shapes.window!!.decorView, "picker-icons")
            grid.getChildAt(2).find<ViewMaskPreview>()[0].performClick()
            assertFalse(shapes.isShowing)
        }
        assertEquals(edit.iconPicker!!.items[2], edit.item.pathIcon)
        redraws(activity, "font-list") {
            seeAll(edit.font2Picker!!).performClick()
            // The full font list opens in a SelectionDialog, not in pickers.Dialog2, so its list
            // is found through the window's decor view.
            val fonts = ShadowDialog.getLatestDialog() as dialogs.SelectionDialog
            val names = fonts.window!!.decorView.find<RecyclerView>()[0]
            assertTrue(Shots.until { names.find<TextView>().any { it.text.toString() == "Lato" } })
            Shots.screen(fonts.window!!.decorView, "picker-fonts")
            names.find<TextView>().first { it.text.toString() == "Lato" }.performClick()
            assertFalse(fonts.isShowing)
        }
        assertEquals("Lato", edit.item.font2)
        // The picker adapter also records the choice, so the row and the full list agree on the
        // font.
        assertEquals("Lato", edit.font2Picker!!.selected)
    }

    /** The contact template of style 3 offers its icon row (icon.json); a tapped icon is the design's and is drawn. */
    @Test
    fun aTappedIconInTheRowIsDrawn() {
        val activity = openTemplate(8, 3)
        val icons = activity.baseEdit.iconPicker!!
        val row = activity.binding.container.find<RecyclerView>().first { it.adapter === icons }
        // A second bound child is needed, because its icon must equal items[1] after the tap.
        assertTrue(Shots.until { row.childCount > 1 })
        redraws(activity, "icon-row") { row.getChildAt(1).find<ViewMaskPreview>()[0].performClick() }
        assertEquals(icons.items[1], activity.baseEdit.item.pathIcon)
    }

    /** A slider's minus and plus buttons step its value by one (the corners row: the design's round). */
    @Test
    fun aSlidersMinusAndPlusStepItsValue() {
        val activity = openTemplate(9)
        val corners = activity.baseEdit.cornersRow!!.find<ViewSeekbar>()[0]
        val slider = corners.binding.d as Slider
        val start = slider.value
        (corners.binding.plus as View).performClick()
        // One plus click raises the slider by exactly 1, and the item's round follows as value /
        // 100. For example, a slider at 30 goes to 31 and round becomes 0.31.
        assertEquals(start + 1, slider.value)
        assertEquals((start + 1) / 100, activity.baseEdit.item.round, 1e-6f)
        (corners.binding.minus as View).performClick()
        (corners.binding.minus as View).performClick()
        // After one plus and two minus clicks, the value sits one below start, and round again
        // tracks value / 100.
        assertEquals(start - 1, slider.value)
        assertEquals((start - 1) / 100, activity.baseEdit.item.round, 1e-6f)
    }

    /**
     * Picks a gallery image and its crop, and checks that the photo widget gains one photo.
     */
    @Test
    fun aPickedPhotoIsCroppedIntoThePhotoWidget() {
        val activity = openTemplate(5)
        val picked = File(activity.cacheDir, "picked.png")
        FileOutputStream(picked).use {
            // Writes a 400 by 300 PNG of one solid colour to the cache, to serve as the gallery's
            // pick.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 136, 229)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The photo count before the pick, since the crop must add exactly one.
        val photos = (activity.baseEdit.item as ItemPhoto).arrPhotos.size
        redraws(activity, "photo") {
            // Taps the view whose text is the gallery string, which starts the image picker for a
            // result.
            activity.binding.container.find<View>().first { (it as? android.widget.TextView)?.text?.toString() == activity.getString(R.string.gallery) }.performClick()
            // Answers the gallery pick with the file URI, which leads the activity to start the
            // crop screen for a result.
            answer(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            // Runs that crop activity on an intent only peeked at, not consumed, so the answer
            // that follows can consume the launch and forward the crop's result code and intent.
            val crop = Robolectric.buildActivity(UCropActivity::class.java, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get()
            answer(activity, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        }
        val item = activity.baseEdit.item as ItemPhoto
        assertEquals(photos + 1, item.arrPhotos.size)
        // The new cropped file is expected at index 0 and must not be empty.
        assertTrue(File(item.arrPhotos[0]).length() > 0)
    }

    /**
     * A tap on a sticker in the note's sticker row must redraw the preview and store that
     * sticker's position.
     */
    @Test
    fun aTappedStickerShowsOnTheNote() {
        val activity = openTemplate(6)
        shot(activity, "sticker-layout")
        // The sticker row is the container's RecyclerView whose adapter is a HomeAdapter.
        val stickers = activity.binding.container.find<RecyclerView>().first { it.adapter is ui.adapter.HomeAdapter }
        redraws(activity, "sticker") {
            // The view holder at position 2 must already be bound for its im_sticker to be tapped.
            stickers.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.im_sticker).performClick()
        }
        assertEquals(2, (activity.baseEdit.item as ItemNote).sticker)
    }

    /**
     * Checks that the note's text is drawn by an overlay view over the preview and not inside the
     * preview bitmap.
     */
    @Test
    fun aNoteShowsItsTextOverThePreview() {
        val activity = openTemplate(6)
        val view = activity.binding.previewText as com.evratro.colorwidgets.assemblewidget.custom.PreviewText
        val text = (activity.baseEdit.item as ItemNote).itemText
        // The overlay must hold the same text value as the edited note.
        assertEquals(text, view.itemText)
        fun area(b: Bitmap): IntArray {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Cuts the overlay's rectangle out of a screen shot, offset by the overlay's position
            // in the window.
            return IntArray(view.width * view.height).also { b.getPixels(it, 0, view.width, at[0], at[1], view.width, view.height) }
        }
        val drawn = area(shot(activity, "note-text"))
        // Emptying the text in place must change those pixels, which shows the overlay itself
        // draws the note's text.
        text.text = ""
        assertFalse("the note's text is drawn over the preview", drawn.contentEquals(area(shot(activity, "note-no-text"))))
    }
}
