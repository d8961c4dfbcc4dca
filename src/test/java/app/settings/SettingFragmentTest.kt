package app.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.ObjectHolder
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.ItemSettingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Settings tab: rows read their attributes, and a choice is saved where the renderers read it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingFragmentTest {

    private fun open(): Pair<AppCompatActivity, SettingFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = SettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun modeText(row: ItemSettingView): TextView = row.findViewById(R.id.tv_mode)

    @Test
    fun rowsShowTheirTitlesAndControls() {
        val (_, fragment) = open()
        val time = fragment.binding.vTime
        assertEquals("Time format", (time.findViewById<TextView>(R.id.tv_title)).text.toString())
        assertEquals(View.VISIBLE, modeText(time).visibility)
        assertEquals(View.VISIBLE, fragment.binding.vCalendar.findViewById<View>(R.id.sw).visibility)
        assertEquals(View.VISIBLE, fragment.binding.vHelp.findViewById<View>(R.id.image_next).visibility)
    }

    @Test
    fun clockFormatAndUnitAreReadBack() {
        val (activity, fragment) = open()
        val before = ObjectHolder(activity, 14).loadSettings()
        modeText(fragment.binding.vTime).performClick()
        modeText(fragment.binding.vTemp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val after = ObjectHolder(activity, 14).loadSettings()
        assertNotEquals(before.is24, after.is24)
        assertNotEquals(before.isC, after.isC)
        assertEquals(after.timeFormat, modeText(fragment.binding.vTime).text.toString())
        assertEquals(after.temperatureUnit, modeText(fragment.binding.vTemp).text.toString())
    }

    @Test
    fun dateFormatIsPickedInTheDialogAndSaved() {
        val (activity, fragment) = open()
        modeText(fragment.binding.vDate).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        val rows = (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
        val row = findRow(rows, "yyyy-MM-dd")
        assertNotNull(row)
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = activity.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        assertEquals("yyyy-MM-dd", prefs.getString("format_date", null))
        assertEquals("yyyy-MM-dd", modeText(fragment.binding.vDate).text.toString())
    }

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
