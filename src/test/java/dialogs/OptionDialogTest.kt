/*
 * Shows OptionDialog over a bare activity and finds its rows by walking the decor view for
 * clickable views that contain tv_item. The test checks that there are six rows and the label of
 * the third. It then clicks that row and checks the answer passed to the callback and that the
 * dialog has closed.
 */
package dialogs

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evratro.colorwidgets.assemblewidget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Settings option dialog: photo intervals answer minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptionDialogTest {

    private fun rows(dialog: OptionDialog): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            // A matching view is collected whole and not descended into, so each row counts once.
            if (v.findViewById<TextView>(R.id.tv_item) != null && v.hasOnClickListeners()) out.add(v)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return out
    }

    @Test
    fun photoIntervalAnswersMinutes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Any? = null
        // The lambda records whatever the dialog answers.
        val dialog = OptionDialog(activity, { answer = it }, 0.toByte())
        dialog.show()
        val rows = rows(dialog)
        assertEquals(6, rows.size)
        assertEquals(activity.getString(R.string.num_minute, 10), rows[2].findViewById<TextView>(R.id.tv_item).text.toString())
        rows[2].performClick()
        // The answer is 10 minutes, not the row index 2.
        assertEquals(10, answer)
        assertFalse(dialog.isShowing)
    }
}
