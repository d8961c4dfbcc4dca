package app.heart

import com.evratro.colorwidgets.assemblewidget.Shots
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.widget.clock.ClockDrawHelper
import app.widget.update.WidgetRefreshLambda
import app.widget.update.WidgetViewModel
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import dialogs.WidgetBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import model.SavedWidget
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * My store: a design saved the editor's way (thumbnail PNG, then WidgetRefreshLambda through the
 * activity's WidgetViewModel into the app's database) is listed with its thumbnail; its bottom sheet
 * opens the editor with the design, whose save replaces its row, and deletes it from the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HeartFragmentTest {

    /** Room's flow and Glide work on their own threads: idle the main looper until done holds. */
    private fun waitFor(done: () -> Boolean) = assertTrue("timed out", Shots.until(100) { done() })

    /** A view not laid out yet (the sheet) is laid out 720 px wide first. */
    private fun png(view: View, name: String) = if (view.width == 0) Shots.screen(view, name, 720, 0) else Shots.screen(view, name)

    @Test
    fun savedDesignIsListedAndItsSheetEditsAndDeletes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val viewModel = ViewModelProvider(activity)[WidgetViewModel::class.java]
        val widget = ItemClock(style = 0, colorsBg = "#202020", color1 = "#FFFFFF", color2 = "#FF9500", city1 = ItemTimeShow()).createWidget(0)
        val thumb = File(activity.filesDir, "thumb/${widget.time}.png").apply { parentFile!!.mkdirs() }
        runBlocking {
            FileOutputStream(thumb).use { ClockDrawHelper.renderItemBitmap(activity, widget, 450).compress(Bitmap.CompressFormat.PNG, 100, it) }
            widget.thumbnail = thumb.path
            WidgetRefreshLambda(viewModel, widget).run()
        }

        activity.binding.tabBar.tabs.get(2).performClick()
        val heart = activity.heartFragment.value
        waitFor { heart.adapter.items.size == 1 && heart.binding.recyclerView.childCount == 1 }
        val row = heart.binding.recyclerView.getChildAt(0)
        waitFor { row.findViewById<ImageView>(R.id.im_thumb).drawable != null }
        assertEquals(View.GONE, heart.binding.linearLayout.visibility)
        val saved = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(widget.time))
        assertEquals("Time: $saved", row.findViewById<TextView>(R.id.tv_time).text.toString())
        png(activity.window.decorView, "MyStore-saved")

        fun sheet(): ViewGroup {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = heart.childFragmentManager.findFragmentByTag("WidgetBottomSheet") as WidgetBottomSheet
            return sheet.requireView() as ViewGroup
        }
        val actions = sheet()
        png(actions, "MyStore-sheet")
        actions.getChildAt(1).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditWidgetActivity::class.java.name, edit.component!!.className)
        assertEquals(widget.json, edit.getStringExtra("data_intent"))
        // Saved again from the editor: the saved dialog, and the row is replaced (one row, same id).
        val editor = Robolectric.buildActivity(EditWidgetActivity::class.java, edit).setup().get()
        editor.findViewById<View>(R.id.tv_save).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == editor.getString(R.string.saved) }
        waitFor { (heart.adapter.items.singleOrNull() as SavedWidget?)?.time.let { it != null && it != widget.time } }
        assertEquals(widget.id, (heart.adapter.items[0] as SavedWidget).id)

        sheet().getChildAt(2).performClick()
        waitFor { heart.adapter.items.isEmpty() && heart.binding.recyclerView.childCount == 0 }
        assertEquals(View.VISIBLE, heart.binding.linearLayout.visibility)
        png(activity.window.decorView, "MyStore-deleted")
    }
}
