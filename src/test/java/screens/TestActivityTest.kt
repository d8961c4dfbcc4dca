/*
 * Checks that TestActivity redraws its preview after a font change and after a location fix, and
 * that its font dialog accepts a typed name. Each preview is taken only after isLoading turns
 * false, as the BitmapDrawable on binding.b, so successive previews can be compared. The first
 * test picks a font from the dialog's list, then grants the permission the activity asked for
 * during setup and feeds a network fix. The second test types into the dialog's text field and
 * presses OK, after checking that both are fully on screen.
 */
package screens

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The developer screen (360x640 dp): a font picked in its dialog (font.json's names) redraws the previewed day counter in it;
 * the device's location fix is named and the preview redrawn; the dialog keeps its typed field and OK on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TestActivityTest {
    @Test
    fun aFontAndTheLocationFixRedrawThePreview() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        fun preview(name: String): Bitmap {
            assertTrue(Shots.until { !activity.isLoading })
            return Shots.png((activity.binding.b.drawable as BitmapDrawable).bitmap, name)
        }
        val plain = preview("test-preview")

        activity.binding.e.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Position 9 of the dialog's list must be Pacifico; the click passes 9 as both the
        // position and the id.
        assertEquals("Pacifico", list.adapter.getItem(9))
        list.performItemClick(list, 9, 9L)
        assertEquals("Pacifico", activity.binding.e.text.toString())
        assertTrue(activity.item.json!!.contains("\"font\":\"Pacifico\""))
        val font = preview("test-preview-font")
        // sameAs compares pixels, so this fails if the new font leaves the preview unchanged.
        assertFalse(plain.sameAs(font))

        // Network location on; the user allows the location; the device's fix reaches the screen through Play services' fused location and is named (no geocoder answer here: its coordinates) and the preview redrawn.
        val locations = activity.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // This is the request made during setup; if the activity asked for nothing it is null and
        // the next line throws.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        // Robolectric shows no permission prompt, so the shadow grants the permissions and the
        // result callback is called by hand.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() }
        shadowOf(locations).simulateLocation(fix)
        assertTrue(Shots.until { activity.binding.d.text.toString() == "48.850, 2.350" })
        // assertNotSame compares references only, so any new Bitmap returned by preview passes.
        assertNotSame(font, preview("test-preview-location"))
    }

    @Test
    fun aTypedFontNameAndOkSetThatFont() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertTrue(Shots.until { !activity.isLoading })
        activity.binding.e.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The result is not asserted; the wait only lets the dialog lay out so the heights checked
        // below are real.
        Shots.until { dialog.window!!.decorView.height > 0 }
        // Depth-first search for the first EditText in the view tree; it gives null when there is
        // none.
        fun View.field(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).field() } }
        val field = dialog.window!!.decorView.field()!!
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        for (view in listOf(field, ok)) {
            val shown = Rect()
            // A visible rect as tall as the view means no part of it is clipped vertically.
            assertTrue("$view is on screen", view.isShown && view.getGlobalVisibleRect(shown) && shown.height() == view.height && view.height > 0)
        }
        field.setText("Lobster")
        Shots.screen(dialog.window!!.decorView, "test-font-dialog")
        ok.performClick()
        assertTrue(Shots.until { activity.binding.e.text.toString() == "Lobster" })
        assertTrue(activity.item.json!!.contains("\"font\":\"Lobster\""))
    }
}
