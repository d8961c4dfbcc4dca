package screens

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.TestActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** On the developer screen (360x640 dp) the font dialog keeps its typed field and OK on screen: a typed name and OK set that font. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TestActivityFontTest {
    @Test
    fun aTypedFontNameAndOkSetThatFont() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertTrue(Shots.until { !activity.isLoading })
        activity.binding.e.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Shots.until { dialog.window!!.decorView.height > 0 }
        fun View.field(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).field() } }
        val field = dialog.window!!.decorView.field()!!
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        for (view in listOf(field, ok)) {
            val shown = Rect()
            assertTrue("$view is on screen", view.isShown && view.getGlobalVisibleRect(shown) && shown.height() == view.height && view.height > 0)
        }
        field.setText("Lobster")
        Shots.screen(dialog.window!!.decorView, "test-font-dialog")
        ok.performClick()
        assertTrue(Shots.until { activity.binding.e.text.toString() == "Lobster" })
        assertTrue(activity.item.json!!.contains("\"font\":\"Lobster\""))
    }
}
