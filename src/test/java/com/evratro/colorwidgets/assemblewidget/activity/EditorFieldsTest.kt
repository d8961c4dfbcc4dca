package com.evratro.colorwidgets.assemblewidget.activity

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.editor.ClockEditor
import app.widget.clock.ClockDrawHelper
import app.ui2.ContactView
import app.widget.ui.TemplateView2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A clock's city, a contact, a photo and a note's sticker, picked as the user picks them, redraw the preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorFieldsTest {

    private fun shot(activity: EditWidgetActivity, name: String): Bitmap = Shots.screen(activity.binding.root, "editor-$name", 720, 1280)!!

    private fun previewPixels(activity: EditWidgetActivity): IntArray? =
        ((activity.binding.previewImage as ImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
            ?.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    private fun openTemplate(type: Int, index: Int = 0): EditWidgetActivity {
        val item = app.heart.WidgetListFragment.readSections(RuntimeEnvironment.getApplication()).first { it.type == type }.items[index]
        val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java)
            .putExtra("data_intent", com.google.gson.Gson().toJson(item))).setup().get()
        Shots.until { previewPixels(activity) != null }
        return activity
    }

    /** Runs [change] between a "before" and an "after" shot and checks the preview's pixels changed. */
    private fun redraws(activity: EditWidgetActivity, field: String, change: () -> Unit) {
        shot(activity, "$field-before")
        val before = previewPixels(activity)
        change()
        Shots.until { !previewPixels(activity).contentEquals(before) }
        assertFalse("$field redraws the preview", previewPixels(activity).contentEquals(before))
        shot(activity, "$field-after")
    }

    /** Hands the result of the activity [activity] started last to its launcher, as the system does. */
    private fun answer(activity: EditWidgetActivity, code: Int, data: Intent?): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, code, data)
        shadowOf(Looper.getMainLooper()).idle()
        return started.intent
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    @Test
    fun aPickedCityShowsInTheClock() {
        val activity = openTemplate(2)
        val editor = activity.baseEdit as ClockEditor
        Shots.until { editor.cities.isNotEmpty() }
        val slot = (activity.binding.container.find<TemplateView2>().first { it.binding is androidx.emoji2.text.w_2 }.binding as androidx.emoji2.text.w_2).a as View
        var picked: String? = null
        redraws(activity, "city") {
            slot.performClick()
            val list = (ShadowDialog.getLatestDialog() as pickers.Dialog2).window!!.decorView.find<ScrollView>()[0].getChildAt(0) as LinearLayout
            picked = (list.getChildAt(5) as android.widget.TextView).text.toString()
            list.getChildAt(5).performClick()
        }
        val city = (editor.item as ItemClock).city1!!
        assertEquals(picked, city.shortname)
        // The preview shows the city's time and offset (Moscow, UTC+3): the design at UTC draws otherwise.
        val preview = ((activity.binding.previewImage as ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        city.name = "UTC"
        assertFalse(preview.sameAs(runBlocking { ClockDrawHelper.renderItemBitmap(activity, editor.item.toRecord(0), preview.width) }))
    }

    @Test
    fun aPickedContactShowsInTheContactWidget() {
        ShadowContentResolver.registerProviderInternal("com.android.contacts", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("_id", "display_name")).apply { addRow(arrayOf("42", "Zoe Quill")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val activity = openTemplate(8, 2) // style 2 draws all four slots
        val view = activity.binding.container.find<ContactView>()[0]
        redraws(activity, "contact") {
            (view.bindings.b as View).performClick()
            answer(activity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/contacts/42")))
            // The avatar picker that follows is cancelled: the contact keeps its initials.
            answer(activity, Activity.RESULT_CANCELED, null)
        }
        assertEquals("Zoe Quill", (activity.baseEdit.item as ItemContact).contact2!!.name)
    }

    @Test
    fun aPickedPhotoIsCroppedIntoThePhotoWidget() {
        val activity = openTemplate(5)
        val picked = File(activity.cacheDir, "picked.png")
        FileOutputStream(picked).use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 136, 229)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val photos = (activity.baseEdit.item as ItemPhoto).arrPhotos.size
        redraws(activity, "photo") {
            activity.binding.container.find<View>().first { (it as? android.widget.TextView)?.text?.toString() == activity.getString(R.string.gallery) }.performClick()
            answer(activity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            val crop = Robolectric.buildActivity(UCropActivity::class.java, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get()
            answer(activity, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        }
        val item = activity.baseEdit.item as ItemPhoto
        assertEquals(photos + 1, item.arrPhotos.size)
        assertTrue(File(item.arrPhotos[0]).length() > 0)
    }

    @Test
    fun aTappedStickerShowsOnTheNote() {
        val activity = openTemplate(6)
        shot(activity, "sticker-layout")
        val stickers = activity.binding.container.find<RecyclerView>().first { it.adapter is ui.adapter.HomeAdapter }
        redraws(activity, "sticker") {
            stickers.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.im_sticker).performClick()
        }
        assertEquals(2, (activity.baseEdit.item as ItemNote).sticker)
    }

    @Test
    fun aNoteShowsItsTextOverThePreview() {
        val activity = openTemplate(6)
        val view = activity.binding.previewText as com.evratro.colorwidgets.assemblewidget.custom.PreviewText
        val text = (activity.baseEdit.item as ItemNote).itemText
        assertEquals(text, view.itemText)
        fun area(b: Bitmap): IntArray {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            return IntArray(view.width * view.height).also { b.getPixels(it, 0, view.width, at[0], at[1], view.width, view.height) }
        }
        val drawn = area(shot(activity, "note-text"))
        text.text = ""
        assertFalse("the note's text is drawn over the preview", drawn.contentEquals(area(shot(activity, "note-no-text"))))
    }
}
