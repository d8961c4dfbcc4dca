package app.heart

import com.evratro.colorwidgets.assemblewidget.Shots
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.google.gson.Gson
import dialogs.WidgetBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import model.SavedWidget
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * My store: a design saved from the editor (its thumbnail PNG, then its row through AppDao_Impl.insertSaved)
 * is listed with its thumbnail; its bottom sheet opens the editor with the design, whose save replaces its
 * row, and deletes the row with its thumbnail file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HeartFragmentTest {

    /** Room's flow and Glide work on their own threads: idle the main looper until done holds. */
    private fun waitFor(done: () -> Boolean) = assertTrue("timed out", Shots.until(100) { done() })

    /** A view not laid out yet (the sheet) is laid out 720 px wide first. */
    private fun png(view: View, name: String) = if (view.width == 0) Shots.screen(view, name, 720, 0) else Shots.screen(view, name)

    private fun clock(background: String) = Gson().toJson(ItemClock(style = 0, colorsBg = background, color1 = "#FFFFFF", color2 = "#FF9500", city1 = ItemTimeShow()))

    /** The main screen on its My store tab. */
    private fun myStore(): Pair<MainActivity, HeartFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        activity.binding.tabBar.tabs.get(2).performClick()
        return activity to activity.heartFragment.value
    }

    private fun newest(heart: HeartFragment) = heart.adapter.items.maxByOrNull { (it as SavedWidget).time } as SavedWidget?

    /** Taps Save in the editor opened with [intent] and waits until My store lists [count] designs, this one newest. */
    private fun save(heart: HeartFragment, intent: Intent, count: Int): SavedWidget {
        val before = newest(heart)?.time ?: 0L
        Robolectric.buildActivity(EditWidgetActivity::class.java, intent).setup().get().findViewById<View>(R.id.tv_save).performClick()
        waitFor { heart.adapter.items.size == count && heart.binding.recyclerView.childCount == count && newest(heart)!!.time > before }
        return newest(heart)!!
    }

    private fun editorIntent(json: String) = Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java).putExtra("data_intent", json)

    /** Opens the sheet of the design in [row] and answers the sheet's view (title, edit, delete). */
    private fun sheet(heart: HeartFragment, row: View): ViewGroup {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = heart.childFragmentManager.findFragmentByTag("WidgetBottomSheet") as WidgetBottomSheet
        return sheet.requireView() as ViewGroup
    }

    @Test
    fun aDesignSavedInTheEditorIsListedAndItsSheetEditsIt() {
        val (activity, heart) = myStore()
        val saved = save(heart, editorIntent(clock("#202020")), 1)
        val row = heart.binding.recyclerView.getChildAt(0)
        waitFor { row.findViewById<ImageView>(R.id.im_thumb).drawable != null }
        assertTrue(File(saved.thumbnail!!).length() > 0)
        assertEquals(View.GONE, heart.binding.linearLayout.visibility)
        val time = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(saved.time))
        assertEquals("Time: $time", row.findViewById<TextView>(R.id.tv_time).text.toString())
        png(activity.window.decorView, "MyStore-saved")

        val actions = sheet(heart, row)
        png(actions, "MyStore-sheet")
        actions.getChildAt(1).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditWidgetActivity::class.java.name, edit.component!!.className)
        assertEquals(saved.json, edit.getStringExtra("data_intent"))
        // Saved again from the editor: the row is replaced (one row, same id, a later time).
        val again = save(heart, edit, 1)
        assertEquals(saved.id, again.id)
    }

    @Test
    fun deletingADesignRemovesItsRowAndThumbnail() {
        val (activity, heart) = myStore()
        val kept = save(heart, editorIntent(clock("#202020")), 1)
        val gone = save(heart, editorIntent(clock("#1F6E43")), 2)
        png(activity.window.decorView, "MyStore-two")
        val row = heart.binding.recyclerView.getChildAt(heart.adapter.items.indexOf(gone))
        sheet(heart, row).getChildAt(2).performClick()
        waitFor { heart.adapter.items.size == 1 && heart.binding.recyclerView.childCount == 1 }
        waitFor { !File(gone.thumbnail!!).exists() }
        assertEquals(kept.id, (heart.adapter.items[0] as SavedWidget).id)
        assertTrue(File(kept.thumbnail!!).length() > 0)
        png(activity.window.decorView, "MyStore-deleted")
    }
}
